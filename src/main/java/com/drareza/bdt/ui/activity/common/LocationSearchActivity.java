/*
 * Lets the user search for an address and returns the chosen one to the caller as an "address"
 * extra with RESULT_OK. Pressing Enter in the search box runs a place-prediction query through
 * GoogleService. The predictions are filtered with a New Zealand check on their description and
 * listed. Tapping one runs a text search on its description. A text search with exactly one hit
 * returns that hit at once; otherwise the hits are listed and the tapped one is returned. Both
 * requests run on the io scheduler and deliver results on the main thread.
 */
package com.drareza.bdt.ui.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.base.library.controller.adpter.CommonRecyclerAdapter;
import com.base.library.controller.adpter.RecyclerViewHolder;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.GoogleService;
import com.drareza.bdt.databinding.ActivityLocationSearchBinding;
import com.drareza.bdt.model.GooglePlaceModel;
import com.drareza.bdt.model.GooglePlaceResults;
import com.drareza.bdt.model.GooglePredictionModel;
import com.drareza.bdt.model.GooglePredictionResult;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.utils.ListUtils;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationSearchActivity extends BaseFragmentActivity {

    private ActivityLocationSearchBinding mBinding;
    /**
     * Created in init and reused by both result paths as the Intent handed to setResult.
     */
    private Intent mResultIntent;

    /**
     * The caller receives the outcome in onActivityResult under requCode, and the address sits in
     * the "address" extra.
     */
    public static void startForResult(Activity activity, int requCode) {
        Intent intent = new Intent();
        intent.setClass(activity, LocationSearchActivity.class);
        ActivityCompat.startActivityForResult(activity, intent, requCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_location_search);
        init();
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.common_search_address);
    }

    private void init() {
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // Acts only on the Enter key's release, so one press triggers a single search. Returning
        // false lets the EditText still handle the key itself.
        mBinding.editSearch.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                hideKeyboard();
                googlePrediction();
            }
            return false;
        });
        // Created here in onCreate, before any search can start, since both result paths write
        // into it.
        mResultIntent = new Intent();
    }

    /**
     * Sends the search box text along with the last location as "latitude,longitude". For example,
     * -36.85 and 174.76 give "-36.85,174.76". An empty string is sent when BDTApplication has no
     * location yet.
     */
    private void googlePrediction() {
        GoogleService.createGoogleService()
                .predictionSearch(mBinding.editSearch.getText() + "", "YOUR_GOOGLE_API_KEY",
                        BDTApplication.getInstance().getBDLocation() == null ? "" : BDTApplication.getInstance().getBDLocation().getLatitude() + ","
                                + BDTApplication.getInstance().getBDLocation().getLongitude(), 1200, "en")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GooglePredictionResult<List<GooglePredictionModel>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only reveals the message view; its text is left as it
                        // was.
                        mBinding.textMsg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(GooglePredictionResult<List<GooglePredictionModel>> result) {
                        // Any status other than "OK" is reported with the same input-error message
                        // as an empty filtered list.
                        if (result.status.equals("OK")) {
                            // The predicate is true for null entries and for entries with an empty
                            // description, and otherwise only when the description contains "New
                            // Zealand".
                            List<GooglePredictionModel> list = ListUtils.filter(result.predictions, googlePredictionModel -> {
                                if (googlePredictionModel == null || TextUtils.isEmpty(googlePredictionModel.description))
                                    return true;
                                else
                                    return googlePredictionModel.description.contains("New Zealand");
                            });
                            if (list.size() <= 0) {
                                mBinding.textMsg.setText(R.string.common_input_error);
                                mBinding.textMsg.setVisibility(View.VISIBLE);
                                return;
                            }
                            mBinding.textMsg.setVisibility(View.GONE);
                            // A new adapter replaces the previous list on every successful search.
                            mBinding.recycler.setAdapter(new CommonRecyclerAdapter<GooglePredictionModel>(list, LocationSearchActivity.this,
                                    R.layout.item_google_search_location) {
                                @Override
                                public void convert(RecyclerViewHolder holder, GooglePredictionModel model, int position) {
                                    // The title is the value of the last term: terms "Queen
                                    // Street", "Auckland", "New Zealand" give "New Zealand". With
                                    // no terms the title is empty, and the full description
                                    // becomes the subtitle.
                                    holder.setText(R.id.text_address_name,
                                            model.terms != null && model.terms.size() > 0 ? model.terms.get(model.terms.size() - 1).get("value") : "")
                                            .setText(R.id.text_formatted_address, model.description);
                                    // Tapping a prediction runs a text search on its full
                                    // description, which googleSearch stores as the location when
                                    // only one place comes back.
                                    holder.setOnClickListener(R.id.item_linear_container,
                                            v -> googleSearch(model.description));
                                }
                            });
                        } else {
                            mBinding.textMsg.setText(R.string.common_input_error);
                            mBinding.textMsg.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Resolves text to places using the same location parameters as googlePrediction. Failures are
     * ignored, leaving the prediction list on screen.
     */
    private void googleSearch(String text) {
        GoogleService.createGoogleService()
                .textSearch(text, "YOUR_GOOGLE_API_KEY",
                        BDTApplication.getInstance().getBDLocation() == null ? "" : BDTApplication.getInstance().getBDLocation().getLatitude() + ","
                                + BDTApplication.getInstance().getBDLocation().getLongitude(), 1200, "en")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GooglePlaceResults<List<GooglePlaceModel>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(GooglePlaceResults<List<GooglePlaceModel>> results) {
                        // Exactly one match is returned right away, with its location set to the
                        // searched text, and the activity is finished.
                        if (results.results.size() == 1) {
                            AddressModelV2 address = results.results.get(0).getAddress();
                            address.realmSet$location(text);
                            mResultIntent.putExtra("address", address);
                            setResult(RESULT_OK, mResultIntent);
                            finish();
                        }

                        mBinding.recycler.setAdapter(new CommonRecyclerAdapter<GooglePlaceModel>(results.results,
                                LocationSearchActivity.this, R.layout.item_google_search_location) {
                            @Override
                            public void convert(RecyclerViewHolder holder, GooglePlaceModel model, int position) {
                                // Hides view_divider on the first row and shows it on every other
                                // row, setting it both ways because holders are recycled.
                                if (position == 0) holder.setVisible(R.id.view_divider, false);
                                else holder.setVisible(R.id.view_divider, true);

                                holder.setText(R.id.text_address_name, model.name)
                                        .setText(R.id.text_formatted_address, model.formattedAddress);
                                // Returns the tapped place's address as is; unlike the
                                // single-match path, its location is not set to the search text.
                                holder.setOnClickListener(R.id.item_linear_container, view -> {
                                    mResultIntent.putExtra("address", model.getAddress());
                                    setResult(RESULT_OK, mResultIntent);
                                    finish();
                                });
                            }
                        });
                    }
                });
    }
}
