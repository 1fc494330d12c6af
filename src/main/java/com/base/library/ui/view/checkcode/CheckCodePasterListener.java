package com.base.library.ui.view.checkcode;

/**
 * 验证码粘贴监听
 */
public interface CheckCodePasterListener {
    /**
     * 验证码粘贴
     */
    void checkCodePaste();
}
