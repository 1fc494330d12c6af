/*
 * Shows a bottom-anchored dialog where the user picks an item type, either from radio buttons
 * built from a model list or by typing a custom value, and reports the choice through
 * ItemTypeDialogSelectItemType. showDialog or newInstance stores the message and list as fragment
 * arguments. onCreateDialog reads them, fills the radio group and calls initView, which preselects
 * from the message and wires the listeners. All listeners share one confirmValue holder. Choosing
 * a radio button reports the choice and dismisses at once; typed text is reported through the
 * confirm button.
 */
package com.drareza.bdt.ui.view.logistics;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.drareza.bdt.R;
import com.drareza.bdt.model.itemTypeModel;
import com.drareza.bdt.ui.view.mine.XRadioGroup;
import com.drareza.bdt.utils.SoftKeyBoardUtils;

import java.util.ArrayList;

public class ItemTypeDialogView extends DialogFragment {
    private static final String TAG = "ItemTypeDialogView";
    protected View fragmentRoot;
    @Bind(R.id.xradio_itemtype_mxain)
    XRadioGroup mXRadioGroup;
    @Bind(R.id.edit_itemtype_other)
    EditText mEditText;
    @Bind(R.id.btn_confirm)
    Button mButton;
    private AlertDialog mDialog;
    private ArrayList<itemTypeModel> mItemType;
    private FragmentActivity mActivityCompat;
    private String mMessage;
    private int CurrentSelectRadio = -1;
    private ItemTypeDialogSelectItemType itemTypeDialogSelect;
    /**
     * Both report paths check this for null, so without a listener a choice is never delivered.
     */
    public void setOnSelectItemTypeListener(ItemTypeDialogSelectItemType itemTypeDialogSelect) {
        this.itemTypeDialogSelect = itemTypeDialogSelect;
    }

    public static ItemTypeDialogView newInstance(String message, ArrayList<itemTypeModel> itemTypes) {
        ItemTypeDialogView fragment = new ItemTypeDialogView();
        Bundle args = new Bundle();
        args.putSerializable("itemType", itemTypes);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This runs in onStart, when the dialog window exists, so the dialog spans the screen
            // width and fits its content height; getDialog is null if the fragment is not shown as
            // a dialog.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity is kept so the dp sizes below can be converted to pixels.
        mActivityCompat = getActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogBottomSlidIn);
        View view = View.inflate(getContext(), R.layout.item_sendexpress_itemtype_popuwindow, null);
        ButterKnife.bind(this, view);
        mMessage = getArguments().getString("message");
        mItemType = (ArrayList<itemTypeModel>) getArguments().getSerializable("itemType");
        // An empty list leaves the radio group with whatever children the layout declares.
        if (mItemType.size() != 0) {
            mXRadioGroup.removeAllViews();
            for (int i = 0; i < mItemType.size(); i++) {
                RadioButton radioButton = (RadioButton) View.inflate(getContext(), R.layout.itemtype_select_radiobutton, null);
                // The button is added before its layout params are read, so the group has already
                // supplied params; the cast expects them to carry margins.
                mXRadioGroup.addView(radioButton);
                radioButton.setText(mItemType.get(i).name);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) radioButton.getLayoutParams();
                // Each button gets 10 dp right and bottom margins and a fixed 100 by 35 dp size,
                // converted to pixels.
                layoutParams.rightMargin = BGABannerUtil.dp2px(mActivityCompat, 10);
                layoutParams.bottomMargin = BGABannerUtil.dp2px(mActivityCompat, 10);
                layoutParams.width = BGABannerUtil.dp2px(mActivityCompat, 100);
                layoutParams.height = BGABannerUtil.dp2px(mActivityCompat, 35);
                radioButton.setLayoutParams(layoutParams);
            }

        }
        // initView scans the group's children, so it must run after the buttons above are added.
        initView();
        builder.setView(view);
        mDialog = builder.create();
        // Gravity and width together make the dialog sit at the screen bottom across the full
        // display width.
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width = getContext().getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        mDialog.setCanceledOnTouchOutside(true);
        return mDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated once and reused; it is removed from any previous parent first,
        // because a view can have only one parent.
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
        // Unbinding nulls the three bound fields, so they must not be used after the view is
        // destroyed.
        ButterKnife.unbind(this);
    }
    private void initView() {
        // A one-element array lets the anonymous listeners below read and replace the chosen
        // value.
        final String[] confirmValue = {""};
        // Any message other than the "please select" placeholder counts as an earlier choice and
        // fills the edit text.
        if (!TextUtils.equals(mMessage, getString(R.string.index_logistics_send_express_pleaseselect))) {
            mEditText.setText(mMessage);
        }
        // Example: if the message is "Documents" and the second button's text is "Documents", the
        // first button disables confirm, the second is checked, the edit text is cleared, and the
        // loop stops with confirmValue "Documents" and confirm enabled.
        for (int j = 0; j < mXRadioGroup.getChildCount(); j++) {
            RadioButton rb = (RadioButton) mXRadioGroup.getChildAt(j);
            if (mMessage.equals(rb.getText().toString().trim())) {
                if (!rb.isSelected()) {
                    rb.setChecked(true);
                    mEditText.setText("");
                    mEditText.clearFocus();
                }
            }
            // The loop stops at the first checked button; if none is checked, confirm ends up
            // disabled.
            if (!rb.isChecked()) {
                mButton.setEnabled(false);
            } else {
                confirmValue[0] = rb.getText().toString();
                SoftKeyBoardUtils.hideSoftKeyboard(mEditText);
                mEditText.clearFocus();
                mButton.setEnabled(true);
                break;
            }
        }
        // Non-empty text in the edit text overrides any radio value. For example, an unmatched
        // message "Glass" stays in the field, becomes confirmValue and enables confirm.
        if (!TextUtils.isEmpty(mEditText.getText().toString())) {
            mButton.setEnabled(true);
            confirmValue[0] = mEditText.getText().toString();
        }
        // The listeners are attached only after the preselection above, so those setChecked and
        // setText calls neither dismiss the dialog nor clear the check.
        mXRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Picking a radio button confirms at once and dismisses; the confirm button is not
                // needed for this path. The listener is only called when one is set.
                for (int j = 0; j < group.getChildCount(); j++) {
                    final RadioButton rb = (RadioButton) group.getChildAt(j);
                    if (!rb.isChecked()) {
                        continue;
                    }
                    confirmValue[0] = rb.getText().toString();
                    SoftKeyBoardUtils.hideSoftKeyboard(mEditText);
                    // Clearing the text fires the TextWatcher, which disables confirm on empty
                    // text; enabling it after this line keeps it enabled.
                    mEditText.setText("");
                    mEditText.clearFocus();
                    mButton.setEnabled(true);
                    if (itemTypeDialogSelect != null) {
                        itemTypeDialogSelect.OnSelectItemType(confirmValue[0]);
                    }
                    dismiss();
                    break;
                }
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() != 0) {
                    confirmValue[0] = s.toString().trim();
                    // clearCheck fires onCheckedChanged, but with no button checked that loop
                    // finds nothing, so typing never reports or dismisses.
                    mXRadioGroup.clearCheck();
                    mButton.setEnabled(true);
                } else {
                    mButton.setEnabled(false);
                }
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guards against confirming before any radio choice or non-blank text has set
                // a value.
                if (TextUtils.isEmpty(confirmValue[0])) {
                    return;
                }
                // The dialog is dismissed only when a listener receives the value; otherwise it
                // stays open.
                if (itemTypeDialogSelect != null) {
                    itemTypeDialogSelect.OnSelectItemType(confirmValue[0]);
                    dismiss();
                }
            }
        });
    }

    public static ItemTypeDialogView showDialog(FragmentActivity activity, String message, ArrayList<itemTypeModel> itemTypes) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // An instance already registered under TAG is reused as is, keeping its original
        // arguments; the message and list passed now are then ignored.
        ItemTypeDialogView loadingDialogView = (ItemTypeDialogView) fragmentManager.findFragmentByTag(TAG);
        if (loadingDialogView == null) {
            loadingDialogView = newInstance(message, itemTypes);
        }
        // The dialog is added only when the activity is not finishing and the dialog is not
        // already added. commitAllowingStateLoss lets this happen even after the activity state
        // was saved.
        if (!activity.isFinishing() && (loadingDialogView != null && !loadingDialogView.isAdded())) {
            fragmentManager.beginTransaction().add(loadingDialogView, TAG).commitAllowingStateLoss();
        }
        return loadingDialogView;
    }
    @OnClick(R.id.image_itemtype_close)
    public void onClick() {
        dismiss();
    }
    /**
     * The callback receives either a radio button's text or the trimmed typed text.
     */
    public interface ItemTypeDialogSelectItemType {
        void OnSelectItemType(String itemtype);
    }
}
