/*
 * Builds a dialog from the camera_pop_window layout, anchored at the bottom, with its cancel
 * button wired to close it. Callers attach click handlers for the take-photo and album buttons and
 * a dismiss callback. The dialog and its inflated view are made once in the constructor and reused
 * by every show() and dismiss(), so listeners set before or after showing stay attached.
 */
package com.base.library.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.base.library.R;

/**
 * <d4>相机[和选取图片]PopWindow
 * <d4>Camera[select picture] PopWindow</>
 */
public class CameraPopWindow {
    /**
     * 弹出窗口的宽度  高度 Pop  Height
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * These values are copied into the dialog window's attributes on each show(), giving full
     * parent width and only as much height as the menu content needs.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * 弹出窗口布局  Pop  Layout
     */
    private ViewGroup mMenuView;

    /**
     * 构造方法
     * Constructor
     *
     * @param context
     */
    public CameraPopWindow(Context context) {
        // 初始化  Init.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = (ViewGroup) inflater.inflate(R.layout.camera_pop_window, null);
        mDialog = new Dialog(context, R.style.UnusualTypeChooseDialog);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.setCancelable(false);
        // A tap outside the menu closes the dialog through the cancel path, which also fires any
        // listener given to setOnDismissListener.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(mMenuView);
        mMenuView.findViewById(R.id.pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    private Dialog mDialog;

    /**
     * 菜单显示  show menu
     */
    public void show() {
        mDialog.show();
        // Window size and animation are written after show(). The width override turns the bottom
        // gravity set in the constructor into a full-width strip.
        Window win = mDialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = width;
        params.height = height;
        win.setWindowAnimations(R.style.dialogWindowAnim); // 加入进出动画
        win.setAttributes(params);
    }

    /**
     * A null listener leaves that button's current handler in place.
     */
    public void setListeners(View.OnClickListener takeListent, View.OnClickListener albumListener) {
        if (takeListent != null) {
            // 拍摄
            // shot
            mMenuView.findViewById(R.id.pop_take_photo).setOnClickListener(takeListent);
        }
        if (albumListener != null) {
            // 相册
            // image gallery
            mMenuView.findViewById(R.id.pop_select_album).setOnClickListener(albumListener);
        }

    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (listener != null) {
            mDialog.setOnDismissListener(listener);
        }
    }


    public void dismiss() {
        mDialog.dismiss();
    }
}
