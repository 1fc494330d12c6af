package com.base.library.ui.view.checkcode;

/**
 * 验证码输入完成监听
 */
public interface CheckCodeCompleteListener {
    /**
     * 验证码输入完毕
     */
    void checkCodeFinish();
}
