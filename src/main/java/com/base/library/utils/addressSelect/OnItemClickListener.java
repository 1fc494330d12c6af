/*
 * Callback that receives the selector, the clicked model and its tab position.
 */
package com.base.library.utils.addressSelect;

/**
 * 点击事件的回调
 */
public interface OnItemClickListener {
    void itemClick(AddressSelector addressSelector, CityInterface model, int tabPosition);
}
