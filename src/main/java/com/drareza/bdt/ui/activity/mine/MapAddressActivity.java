/*
 * onCreate initializes the map SDK before setting the layout, then initView builds the list. It
 * takes the point from the lat and lng extras or else the app's current location, marks it on the
 * map, zooms to it and lists it as the first row before asking for places nearby. Both place
 * requests go through PlacesSubscriber, which either adds rows after the first or replaces the
 * whole list. Tapping a row calls select, which returns the place's coordinates and a text for it,
 * and the map view follows the activity's resume, pause and destroy.
 */
package com.drareza.bdt.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.AddressAdapter;
import com.drareza.bdt.api.GoogleService;
import com.drareza.bdt.model.GooglePlaceModel;
import com.drareza.bdt.model.GooglePlaceResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Picks an address on the map: the given point (or the current fix) is marked and the places
 * around it are listed; a search replaces the list. The picked place goes back as "latLng" and
 * "location".
 */
public class MapAddressActivity extends BaseFragmentActivity {
    /**
     * Sent as the key with every place request.
     */
    private static final String KEY = "YOUR_GOOGLE_API_KEY";

    @Bind(R.id.map_address_map)
    MapView mMapView;
    @Bind(R.id.map_address_edit_search)
    EditText mEditSearch;
    @Bind(R.id.map_address_recycler)
    RecyclerView mRecycler;
    @Bind(R.id.map_address_text_msg)
    TextView mTextMsg;
    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    /**
     * Final and shared with the adapter, so it is only ever changed in place.
     */
    private final List<GooglePlaceModel> mList = new ArrayList<>();
    private AddressAdapter mAdapter;
    /**
     * Null when neither the extras nor a current location give a point; pointText then sends an
     * empty location.
     */
    private LatLng mPoint;
    /**
     * The row of the starting point itself.
     */
    private GooglePlaceModel mHere;

    /**
     * lat and lng are boxed, so null can mean no point; both must be non-null to be used.
     */
    public static void startMapAddressActivityForResult(Activity activity, int reqCode, Double lat, Double lng, String location) {
        Intent intent = new Intent();
        // A Double extra is stored as Serializable, which is why initView reads it back with
        // getSerializableExtra.
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("location", location);
        intent.setClass(activity, MapAddressActivity.class);
        ActivityCompat.startActivityForResult(activity, intent, reqCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK must be ready before the layout holding the MapView is inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_map_address);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);
        initView();
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.map_address_title);
    }

    private void initView() {
        mAdapter = new AddressAdapter(this, mList);
        mAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, GooglePlaceModel place) {
                select(place);
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        mEditSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of Enter with non-empty text starts a search; returning false
                // passes the key on to the EditText.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER
                        && !TextUtils.isEmpty(mEditSearch.getText())) {
                    hideKeyboard();
                    search(mEditSearch.getText().toString());
                }
                return false;
            }
        });

        // Both casts give null when the extras are missing.
        Double lat = (Double) getIntent().getSerializableExtra("lat");
        Double lng = (Double) getIntent().getSerializableExtra("lng");
        mPoint = lat != null && lng != null ? new LatLng(lat, lng) : BDTApplication.getInstance().getCurrentLating();
        // Without a point there is no marker, no first row and no nearby request, only the
        // message.
        if (mPoint == null) {
            mTextMsg.setText(R.string.map_address_no_location);
            mTextMsg.setVisibility(View.VISIBLE);
            return;
        }
        List<OverlayOptions> options = new ArrayList<>();
        options.add(new MarkerOptions().position(mPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_address)));
        mMapView.getMap().addOverlays(options);
        // Centers on the point at zoom 17, animated over 300 ms.
        mMapView.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(mPoint, 17), 300);

        String location = getIntent().getStringExtra("location");
        // The first row is named after the passed location or a default text, and its vicinity is
        // the raw coordinates, such as "31.2, 121.5".
        mHere = place(mPoint, TextUtils.isEmpty(location) ? getString(R.string.map_address_here) : location,
                mPoint.latitude + ", " + mPoint.longitude);
        mList.add(mHere);
        mAdapter.notifyDataSetChanged();
        nearby();
    }

    /**
     * Fills in only name, vicinity and coordinates; Geometry and Location are inner classes, so
     * they are created through the place.
     */
    private static GooglePlaceModel place(LatLng point, String name, String vicinity) {
        GooglePlaceModel place = new GooglePlaceModel();
        place.name = name;
        place.vicinity = vicinity;
        place.geometry = place.new Geometry();
        place.geometry.location = place.new Location();
        place.geometry.location.lat = point.latitude;
        place.geometry.location.lng = point.longitude;
        return place;
    }

    private String pointText() {
        // Joins the coordinates without a space, as "31.2,121.5", unlike the first row's text.
        return mPoint == null ? "" : mPoint.latitude + "," + mPoint.longitude;
    }

    /**
     * Places within 500 m of the point, listed under the point itself.
     */
    private void nearby() {
        addSubscribe(GoogleService.createGoogleService()
                .getNearByAddress(KEY, pointText(), 500, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlacesSubscriber(false)));
    }

    private void search(String text) {
        // Uses the same key and point as nearby, but its subscriber replaces the list, so the
        // starting row is dropped.
        addSubscribe(GoogleService.createGoogleService()
                .textSearch(text, KEY, pointText(), 50000, "en")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlacesSubscriber(true)));
    }

    /**
     * With mReplace false the results go after the rows already listed; with true they replace
     * them.
     */
    private class PlacesSubscriber extends Subscriber<GooglePlaceResults<List<GooglePlaceModel>>> {
        private final boolean mReplace;

        PlacesSubscriber(boolean replace) {
            mReplace = replace;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // A failure only shows the network message; the list keeps what it had.
            mTextMsg.setText(R.string.net_error_notice);
            mTextMsg.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNext(GooglePlaceResults<List<GooglePlaceModel>> result) {
            // A missing results list counts as empty.
            List<GooglePlaceModel> places = result.results == null ? Collections.<GooglePlaceModel>emptyList() : result.results;
            if (mReplace) mList.clear();
            for (GooglePlaceModel place : places) {
                // Places without coordinates are skipped, since select reads geometry.location.
                if (place.geometry != null && place.geometry.location != null) mList.add(place);
            }
            // The text is set each time but shown only when the list ends up empty.
            mTextMsg.setText(R.string.common_input_error);
            mTextMsg.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void select(GooglePlaceModel place) {
        String location;
        // formattedAddress comes first; the starting row uses its name alone because its vicinity
        // is just coordinates; others join name and vicinity, as "Cafe, Main St".
        if (!TextUtils.isEmpty(place.formattedAddress)) {
            location = place.formattedAddress;
        } else if (place == mHere || TextUtils.isEmpty(place.vicinity)) {
            location = place.name;
        } else {
            location = place.name + ", " + place.vicinity;
        }
        Intent intent = new Intent();
        intent.putExtra("latLng", new LatLng(place.geometry.location.lat, place.geometry.location.lng));
        intent.putExtra("location", location);
        setResult(RESULT_OK, intent);
        // The caller gets the result in onActivityResult under the request code it passed.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is resumed after the activity, paused before it and destroyed before the
        // superclass teardown.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
