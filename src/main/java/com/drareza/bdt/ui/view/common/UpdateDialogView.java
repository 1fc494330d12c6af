/*
 * Shows a DialogFragment that slides in at the bottom of the screen and spans its width.
 * showDialog reuses a fragment already registered under TAG, or makes a new one, and adds it
 * unless the activity is finishing. onCreateDialog inflates the dialog layout, binds the widget
 * fields through Butter Knife and sets the window's gravity, width and animation. onStart then
 * stretches the window to full width with wrapped height. onDestroyView unbinds the fields, and
 * the close image dismisses the dialog.
 */
package com.drareza.bdt.ui.view.common;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drareza.bdt.R;
import com.drareza.bdt.ui.view.mine.XRadioGroup;

public class UpdateDialogView extends DialogFragment {
    /**
     * Doubles as the fragment tag, which lets showDialog find an instance already added to the
     * manager instead of stacking a second one.
     */
    private static final String TAG = "UpdateDialogView";
    private AlertDialog mDialog;
    @Bind(R.id.xradio_itemtype_mxain)
    XRadioGroup mXRadioGroup;
    @Bind(R.id.edit_itemtype_other)
    EditText mEditText;
    @Bind(R.id.btn_confirm)
    Button mButton;

    private FragmentActivity mActivityCompat;
    protected View fragmentRoot;
    private String mMessage;

    public interface OnLeftButtonListener {
        void onClick();
    }

    public interface OnRightButtonListener {
        void onClick();
    }

    private OnLeftButtonListener onLeftButtonListener;
    private OnRightButtonListener onRightButtonListener;

    public void setLeftButtonListener(OnLeftButtonListener onLeftButtonListener) {
        this.onLeftButtonListener = onLeftButtonListener;
    }

    public void setLeftButtonListener(OnRightButtonListener onRightButtonListener) {
        this.onRightButtonListener = onRightButtonListener;
    }

    /**
     * Gives the fragment an empty arguments Bundle, so getArguments is non-null even though
     * nothing is stored in it.
     */
    public static UpdateDialogView newInstance() {
        UpdateDialogView fragment = new UpdateDialogView();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, hence the check before
        // touching its window.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivityCompat = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogBottomSlidIn);
        View view = View.inflate(getContext(), R.layout.item_update_dialog, null);
        // Binding has to come before initView and builder.create, because the fields are null
        // until ButterKnife.bind fills them from the inflated view.
        ButterKnife.bind(this, view);
        initView();
        builder.setView(view);
        mDialog = builder.create();
        // These attribute changes take effect when the window is shown. onStart later replaces the
        // width with MATCH_PARENT.
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width = getContext().getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        // A tap outside the dialog cancels it, so it can close without the close image.
        mDialog.setCanceledOnTouchOutside(true);
        return mDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated only once and kept across view recreations. Before it is returned
        // again, it is detached from any old parent by clearing all of that parent's children.
        if (fragmentRoot == null) {
            fragmentRoot = inflater.inflate(R.layout.item_sendexpress_duetime_popuwindow, container, false);
        }
        if (fragmentRoot != null) {
            ViewGroup parent = (ViewGroup) fragmentRoot.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        return fragmentRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone, so nothing holds the destroyed widgets.
        // onCreateDialog binds them again on the next creation.
        ButterKnife.unbind(this);
    }

    private void initView() {
    }

    public static UpdateDialogView showDialog(FragmentActivity appCompatActivity) {
        FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
        UpdateDialogView itemTypeDialogView = (UpdateDialogView) fragmentManager.findFragmentByTag(TAG);
        if (itemTypeDialogView == null) {
            itemTypeDialogView = newInstance();
        }
        if (!appCompatActivity.isFinishing()) {
            // The isAdded check keeps a reused instance from being added twice.
            // commitAllowingStateLoss lets the add go through after the activity has saved its
            // state, at the cost of the add being lost if that state is restored.
            if (itemTypeDialogView != null && !itemTypeDialogView.isAdded()) {
                fragmentManager.beginTransaction().add(itemTypeDialogView, TAG).commitAllowingStateLoss();
            }
        }
        return itemTypeDialogView;
    }

    @OnClick(R.id.image_itemtype_close)
    public void onClick() {
        dismiss();
    }
}
