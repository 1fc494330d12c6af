/*
 * Shows a bottom-anchored dialog that lists country names as radio rows, checks every row whose
 * text equals the passed-in country, and hands a tapped name to a listener before dismissing.
 * newInstance or showDialog stores the list and the name as arguments; onCreateDialog inflates the
 * layout, caches it as fragmentRoot, binds it, and calls initView. The wrap flag lives on the
 * recycler itself: initView sets canRun from the list size, and the adapter's item count reads it
 * back. When canRun is set, the count is Integer.MAX_VALUE and positions wrap by modulo. Because
 * the checked state follows the row text rather than a position, no scroll tracking is needed.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drareza.bdt.R;
import com.drareza.bdt.ui.view.mine.AutoPollRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CountrySelectDialogView2 extends DialogFragment {
    private static final String TAG = "CountrySelectDialogView";

    @Bind(R.id.image_countryselect_close)
    ImageView mImageCountryselectClose;
    @Bind(R.id.recycler)
    AutoPollRecyclerView mRecycler;

    private FragmentActivity mActivtyCompat;
    private CountrySelectDialogSelectCountry mCountrySelectDialogSelectCountry;
    private String mCurrentCountry;
    private AlertDialog mDialog;
    protected View fragmentRoot;

    private ArrayList<String> mCountries = new ArrayList<>();

    public void setOnSelectCountryListener(CountrySelectDialogSelectCountry countrySelectDialogSelectCountry) {
        this.mCountrySelectDialogSelectCountry = countrySelectDialogSelectCountry;

    }

    /**
     * Countries must be an ArrayList at runtime, or this cast throws ClassCastException.
     */
    public static CountrySelectDialogView2 newInstance(List<String> Countries, String Country) {
        CountrySelectDialogView2 countryDialogView = new CountrySelectDialogView2();
        Bundle args = new Bundle();
        args.putSerializable("logisticsCountries", (ArrayList<String>) Countries);
        args.putString("currentCountry", Country);
        countryDialogView.setArguments(args);
        return countryDialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Makes the window full width with content height once the dialog exists; getDialog is
            // null otherwise.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivtyCompat = getActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogBottomSlidIn);
        View view = View.inflate(getContext(), R.layout.item_sendexpress_countryselect2, null);
        // Caching the inflated view lets onCreateView return this same root instead of inflating a
        // second layout.
        fragmentRoot = view;
        ButterKnife.bind(this, view);
        mCurrentCountry = getArguments().getString("currentCountry");
        mCountries.clear();
        // Replaces the contents of mCountries with the argument list; the adapter in initView
        // reads only mCountries.
        mCountries.addAll((ArrayList<String>) getArguments().getSerializable("logisticsCountries"));
        initView();
        builder.setView(view);
        mDialog = builder.create();
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        // Anchors the window to the bottom at the display's pixel width and uses the slide-in
        // style for its animations.
        mDialog.getWindow().getAttributes().width = getContext().getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        mDialog.setCanceledOnTouchOutside(true);
        return mDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the cached root. If it already has a parent, that parent's children are removed
        // so the view can be returned again, and then the fields are rebound to it.
        if (fragmentRoot == null) {
            fragmentRoot = inflater.inflate(R.layout.item_sendexpress_countryselect2, container, false);
        }
        if (fragmentRoot != null) {
            ViewGroup parent = (ViewGroup) fragmentRoot.getParent();
            if (parent != null)
                parent.removeAllViews();
        }
        ButterKnife.bind(this, fragmentRoot);
        return fragmentRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so mRecycler, which getItemCount also reads, must not be used
        // afterwards.
        ButterKnife.unbind(this);
    }

    private void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mActivtyCompat));

        // Ten or more countries make the recycler's list wrap endlessly.
        if (mCountries.size() >= 10) {
            mRecycler.canRun = true;
        } else {
            mRecycler.canRun = false;
        }

        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                final ViewHolder viewHolder = (ViewHolder) holder;
                // The modulo maps a wrapped position to a country. For example, with 10 countries,
                // position 23 shows index 3. With no countries, canRun is false and the count is
                // 0, so this line never divides by zero.
                viewHolder.mRadio.setText(mCountries.get(position % mCountries.size()));
                // Compares text, so every wrapped copy of the current country is checked.
                // TextUtils.equals treats two nulls as equal.
                if (TextUtils.equals(viewHolder.mRadio.getText().toString(), mCurrentCountry)) {
                    viewHolder.mRadio.setChecked(true);
                } else {
                    viewHolder.mRadio.setChecked(false);
                }

                viewHolder.mRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCountrySelectDialogSelectCountry != null) {
                            // Passes the row's displayed text, which was set from the list element
                            // above. The dialog dismisses even when no listener is set.
                            mCountrySelectDialogSelectCountry.OnSelectCountry(viewHolder.mRadio.getText().toString());
                        }
                        CountrySelectDialogView2.this.dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Reads canRun from the recycler on every call rather than caching it.
                if (!mRecycler.canRun) {
                    return mCountries.size();
                } else {
                    return Integer.MAX_VALUE;
                }
            }
        };

        // There is no initial scroll, so the list opens at position 0 even when the current
        // country is further down.
        mRecycler.setAdapter(adapter);
    }

    public static CountrySelectDialogView2 showDialog(FragmentActivity appCompatActivity, List<String> mCountries, String mCountry) {
        FragmentManager fm = appCompatActivity.getSupportFragmentManager();
        // A fragment already held under TAG is reused, and the new list and country are ignored in
        // that case.
        CountrySelectDialogView2 CountrySelectView = (CountrySelectDialogView2) fm.findFragmentByTag(TAG);
        if (CountrySelectView == null) {
            CountrySelectView = CountrySelectDialogView2.newInstance(mCountries, mCountry);
        }

        if (!appCompatActivity.isFinishing() && CountrySelectView != null && !CountrySelectView.isAdded()) {
            // Adds the fragment only while the activity is not finishing and the fragment is not
            // yet added. The instance is returned either way, so the caller can call
            // setOnSelectCountryListener.
            fm.beginTransaction().add(CountrySelectView, TAG).commitAllowingStateLoss();
        }

        return CountrySelectView;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.radio_item_content)
        RadioButton mRadio;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CountrySelectDialogSelectCountry {
        /**
         * Receives the tapped country name before the dialog dismisses.
         */
        void OnSelectCountry(String country);
    }

}
