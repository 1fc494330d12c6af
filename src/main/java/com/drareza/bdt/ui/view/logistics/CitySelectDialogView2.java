/*
 * Shows a bottom-anchored dialog that lists cities as radio rows, pre-selects the row matching the
 * passed-in city name, and reports a tapped city to a listener before dismissing. showDialog or
 * newInstance packs the list and the name into arguments; onCreateDialog unpacks them, inflates
 * and binds the layout, and calls initView to set up the adapter. With ten or more cities the
 * adapter reports Integer.MAX_VALUE items and wraps positions by modulo, so the list scrolls
 * without end. The scroll listener and the binder share mCurrentSelected: the listener moves it to
 * the second visible row whenever scrolling stops, and the binder checks only that adapter
 * position.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.ui.view.L;
import com.drareza.bdt.R;
import com.drareza.bdt.model.CityModel;
import com.drareza.bdt.ui.view.mine.AutoPollRecyclerView;

import java.util.ArrayList;

public class CitySelectDialogView2 extends DialogFragment {
    private static final String TAG = "CitySelectDialogView";

    @Bind(R.id.recycler)
    AutoPollRecyclerView mRecycler;
    @Bind(R.id.image_cityselect_close)
    ImageView mImageCityselectClose;

    private FragmentActivity mActivtyCompat;
    private LinearLayoutManager mLayout;
    private RecyclerView.Adapter mAdapter;
    /**
     * True once there are at least ten cities; it switches the adapter between a finite item count
     * and an endlessly wrapping one.
     */
    private boolean mCanRun;
    /**
     * Holds the adapter position whose radio shows as checked, not a city index. It stays 0 if no
     * city matches mCurrentCity.
     */
    private int mCurrentSelected;
    private CitySelectDialogSelectCity mCitySelectDialogSelectCity;
    private AlertDialog mDialog;
    private String mCurrentCity;
    private int mIndex;
    private int mFirstVisibleItemPosition;
    private int mLastVisibleItemPosition;

    private ArrayList<CityModel> mCitys = new ArrayList<>();


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Makes the window full width with content height once the dialog exists. getDialog
            // returns null when the fragment is not shown as a dialog.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick(R.id.image_cityselect_close)
    public void onClick() {
        this.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivtyCompat = getActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.DialogBottomSlidIn);
        View view = View.inflate(getContext(), R.layout.item_sendexpress_cityselect2, null);
        ButterKnife.bind(this, view);
        // Reads the same keys that newInstance writes.
        mCurrentCity = getArguments().getString("currentCity");
        mCitys.clear();
        // Replaces the contents of mCitys with the argument list's elements; the adapter reads
        // only mCitys.
        mCitys.addAll((ArrayList<CityModel>) getArguments().getSerializable("logisticsCities"));
        // initView uses the bound mRecycler, so it must run after ButterKnife.bind.
        initView();
        builder.setView(view);
        mDialog = builder.create();
        // Pins the window to the bottom at the display's pixel width and uses the slide-in style
        // for its animations.
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width = getContext().getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        mDialog.setCanceledOnTouchOutside(true);
        return mDialog;
    }

    protected View fragmentRoot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps one root across calls. If that root is still attached, removing its parent's
        // children frees it to be returned again, and rebinding points the annotated fields at
        // views inside this root.
        if (fragmentRoot == null) {
            fragmentRoot = inflater.inflate(R.layout.item_sendexpress_cityselect2, container, false);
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
        // Nulls the bound views, so mRecycler and mImageCityselectClose must not be used after
        // this point.
        ButterKnife.unbind(this);
    }

    private void initView() {
        mLayout = new LinearLayoutManager(mActivtyCompat);
        mRecycler.setLayoutManager(mLayout);

        // Below ten cities the list is finite and does not wrap.
        if (mCitys.size() >= 10) {
            mCanRun = true;
        } else {
            mCanRun = false;
        }

        mAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // The modulo maps a wrapped position back to a city. For example, with 12 cities,
                // position 1073741824 shows index 4. An empty list never reaches this line,
                // because mCanRun is then false and the item count is 0.
                viewHolder.mRadio.setText(mCitys.get(position % mCitys.size()).toString());
                // Only that exact adapter position is checked, so the other wrapped copies of the
                // same city stay unchecked.
                if (mCurrentSelected == position) {
                    viewHolder.mRadio.setChecked(true);
                } else {
                    viewHolder.mRadio.setChecked(false);
                }

                viewHolder.mRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCitySelectDialogSelectCity != null) {
                            // Reports the city at this row, then dismisses the dialog even when no
                            // listener is set.
                            mCitySelectDialogSelectCity.OnSelectCity(mCitys.get(position % mCitys.size()));
                        }
                        CitySelectDialogView2.this.dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Returning Integer.MAX_VALUE while mCanRun is set gives an effectively endless
                // list.
                if (!mCanRun) {
                    L.e(mCitys.size() + "");
                    return mCitys.size();
                } else {
                    L.e(Integer.MAX_VALUE + "");
                    return Integer.MAX_VALUE;
                }
            }
        };

        mRecycler.setAdapter(mAdapter);

        //定位到指定项
        for (int i = 0; i < mCitys.size(); i++) {
            // The loop does not stop at the first match, so with duplicate names the last matching
            // index wins. If no name matches, nothing scrolls.
            if (mCitys.get(i).toString().equals(mCurrentCity)) {
                mIndex = i;
                // base is the multiple of the city count just below the middle of the int range,
                // so the user can scroll both ways and base % size is 0. For example, with 12
                // cities, MAX_VALUE/2 is 1073741823 with remainder 3, so base is 1073741820; for i
                // = 4, mCurrentSelected becomes 1073741824.
                int base = mCanRun ? (Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % mCitys.size() : 0;
                mCurrentSelected = base + i;
                // Scrolling to one row above the selection places it in the second visible row,
                // which matches the scroll listener's first-visible-plus-one rule. Math.max keeps
                // position 0 from becoming -1.
                mRecycler.scrollToPosition(Math.max(mCurrentSelected - 1, 0));
            }
        }

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mFirstVisibleItemPosition = mLayout.findFirstVisibleItemPosition();
                    // The row after the first visible one becomes the selection, and the full
                    // refresh updates every row's checked state.
                    mCurrentSelected = mFirstVisibleItemPosition + 1;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public static CitySelectDialogView2 showDialog(FragmentActivity appCompatActivity, ArrayList<CityModel> cityModels, String city) {
        FragmentManager fm = appCompatActivity.getSupportFragmentManager();
        // A fragment already held under TAG is reused with its original arguments, so any new
        // cityModels and city are ignored in that case.
        CitySelectDialogView2 CitySelectView = (CitySelectDialogView2) fm.findFragmentByTag(TAG);
        if (CitySelectView == null) {
            CitySelectView = CitySelectDialogView2.newInstance(cityModels, city);
        }

        if (!appCompatActivity.isFinishing() && CitySelectView != null && !CitySelectView.isAdded()) {
            // Adds the fragment only while the activity is live and the fragment is not yet added.
            // commitAllowingStateLoss permits this after state is saved, but the transaction is
            // then not restored. The method returns the instance either way; clicks read the
            // listener at tap time, so setting it after this call is enough.
            fm.beginTransaction().add(CitySelectView, TAG).commitAllowingStateLoss();
        }


        return CitySelectView;
    }

    public static CitySelectDialogView2 newInstance(ArrayList<CityModel> cityModels, String city) {
        CitySelectDialogView2 itemTypeDialogView = new CitySelectDialogView2();
        Bundle args = new Bundle();
        // Stores the list as a Serializable under the key that onCreateDialog reads back.
        args.putSerializable("logisticsCities", cityModels);
        args.putString("currentCity", city);
        itemTypeDialogView.setArguments(args);
        return itemTypeDialogView;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.radio_item_content)
        RadioButton mRadio;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CitySelectDialogSelectCity {
        /**
         * Receives the chosen city before the dialog dismisses.
         */
        void OnSelectCity(CityModel city);
    }

    public void setOnSelectCityListener(CitySelectDialogSelectCity citySelectDialogSelectCity) {
        this.mCitySelectDialogSelectCity = citySelectDialogSelectCity;

    }
}
