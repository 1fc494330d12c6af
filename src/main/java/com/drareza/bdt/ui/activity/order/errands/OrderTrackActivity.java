/*
 * Shows the progress of an errand order. It starts from an order passed in as a parcelable extra
 * and places pickup and drop-off markers on a Baidu map. It then fetches tracking records from the
 * errands API and lists them in a RecyclerView. When the response includes the runner's ("goer")
 * coordinates, it adds an animated marker there and moves the camera to it. onCreate must read the
 * order before initView runs, because initMarker and getData both dereference it; the map view's
 * lifecycle is forwarded from onResume, onPause and onDestroy.
 */
package com.drareza.bdt.ui.activity.order.errands;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.errands.OrderTrackViewBinder;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityErrandsOrderTrackBinding;
import com.drareza.bdt.model.errands.OrderModel;
import com.drareza.bdt.model.errands.OrderTrackModel;
import com.drareza.bdt.utils.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderTrackActivity extends BaseFragmentActivity {

    private Context mContext = this;

    private ActivityErrandsOrderTrackBinding mOrderTrackBinding;

    private OrderTrackModel mOrderTrackModel;
    private OrderModel mOrderModel;

    /**
     * Backing list handed to mAdapter in initView. onNext appends to it in place and notifies the
     * adapter, so replacing the reference would leave the adapter showing a stale list.
     */
    private List<OrderTrackModel.TrackInfoModel> mTrackModels;
    private MultiTypeAdapter mAdapter;

    /**
     * Both points are set once in initMarker from the order's send and receive addresses, and only
     * initMarker reads them.
     */
    private LatLng mFromPoint;
    private LatLng mToPoint;

    /**
     * Static launcher that puts the order under the "orderModel" key. onCreate reads that exact
     * key with getParcelableExtra, so the two strings must stay identical.
     */
    public static void startOrderTrackActivity(Activity activity, OrderModel orderModel) {
        Intent intent = new Intent();
        intent.putExtra("orderModel", orderModel);
        intent.setClass(activity, OrderTrackActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK is initialised before setContentView because the inflated layout contains
        // the Baidu MapView.
        SDKInitializer.initialize(getApplicationContext());
        mOrderTrackBinding = DataBindingUtil.setContentView(this, R.layout.activity_errands_order_track);
        StatusBarUtil.initStatus(getWindow());
        // Sizes the layout's fake status and navigation bar views after StatusBarUtil has set up
        // the window.
        StatusBarUtil.initBarHeight(this, mOrderTrackBinding.fakeStatusBar, mOrderTrackBinding.fakeNavigationBar);

        // The extra must be present. initMarker and getData read its addresses and id without a
        // null check, and initView calls them right after this line.
        mOrderModel = getIntent().getParcelableExtra("orderModel");

        initView();
    }

    private void initView() {
        // Markers and the first camera move come before the request, so a runner position in the
        // response can later override the camera.
        initMarker();
        mTrackModels = new ArrayList<>();
        // The adapter wraps mTrackModels directly. An item is shown only after it is added to that
        // list and the adapter is notified.
        mAdapter = new MultiTypeAdapter(mTrackModels);
        // Each TrackInfoModel row is rendered by OrderTrackViewBinder, and this is the only item
        // class registered.
        mAdapter.register(OrderTrackModel.TrackInfoModel.class, new OrderTrackViewBinder(mContext));
        mOrderTrackBinding.trackRecycler.setAdapter(mAdapter);
        mOrderTrackBinding.trackRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The 16 dp spacing is converted to pixels with dp2px before being passed on, together
        // with the divider colour resource.
        mOrderTrackBinding.trackRecycler.addItemDecoration(new SpacesItemDecoration(BGABannerUtil.dp2px(mContext, 16), 1, mContext.getResources().getColor(R.color.color_divider)));
        // The request starts last, so the adapter and layout manager are attached before onNext
        // can add rows.
        getData();
    }

    private void initMarker() {
        List<OverlayOptions> options = new ArrayList<>();
        mFromPoint = new LatLng(mOrderModel.getSendAddress().lat, mOrderModel.getSendAddress().lng);
        mToPoint = new LatLng(mOrderModel.getReceiveAddress().lat, mOrderModel.getReceiveAddress().lng);
        BitmapDescriptor formBitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_map_from);
        BitmapDescriptor toBitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_map_to);
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions formOption = new MarkerOptions()
                .position(mFromPoint)
                .icon(formBitmap);
        OverlayOptions ToOption = new MarkerOptions()
                .position(mToPoint)
                .icon(toBitmap);
        options.add(formOption);
        options.add(ToOption);
        // Both markers are added together in one addOverlays call.
        mOrderTrackBinding.bMapView.getMap().addOverlays(options);

        // Centres on the drop-off point at zoom 16, so the destination is in view before any
        // tracking data arrives.
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(mToPoint, 16);
        mOrderTrackBinding.bMapView.getMap().animateMapStatus(status, 16);
    }

    private void getData() {
        // The request runs on the io scheduler and results are observed on the Android main
        // thread, which lets onNext touch the adapter and the map directly.
        addSubscribe(APIServiceV2.createErrandsService().orderTracking(mOrderModel.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<OrderTrackModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored, so a failed request leaves the list empty and the map at
                    // the drop-off view.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<OrderTrackModel> result) {
                        // Only code 200 is handled; any other code leaves the screen as it was
                        // after initView.
                        if(result.getCode() == 200){
                            mOrderTrackModel = result.getData();
                            // The runner's phone is copied onto every track item, presumably so
                            // the row binder can show it. This happens only when a goer exists
                            // with a non-empty phone; otherwise items keep their own phone value.
                            if(mOrderTrackModel.goer != null && !TextUtils.isEmpty(mOrderTrackModel.goer.phone)){
                                for(OrderTrackModel.TrackInfoModel trackInfoModel : mOrderTrackModel.trackList){
                                    trackInfoModel.phone = mOrderTrackModel.goer.phone;
                                }
                            }
                            // Rows are appended rather than replaced. This is safe because getData
                            // runs once, from initView.
                            mTrackModels.addAll(mOrderTrackModel.trackList);
                            mAdapter.notifyDataSetChanged();

                            // A zero latitude or longitude counts as "no position". For example,
                            // lat 0.0 with lng 116.4 skips the runner marker, and the camera stays
                            // on the drop-off point.
                            if(mOrderTrackModel.goer != null && mOrderTrackModel.goer.lat != 0d && mOrderTrackModel.goer.lng != 0d){
                                LatLng point = new LatLng(mOrderTrackModel.goer.lat,mOrderTrackModel.goer.lng);
                                addYougoMarker(point);
                                MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(point, 16);
                                // Recentres on the runner at the same zoom 16, replacing the
                                // drop-off view set in initMarker.
                                mOrderTrackBinding.bMapView.getMap().animateMapStatus(status, 16);

                            }

                        }

                    }
                }));
    }

    /**
     * Builds an animated marker at the given point from 35 frames, icon_map_yougo_0 through
     * icon_map_yougo_34, and adds it to the map. It is called only from onNext, once per
     * successful response that has a runner position.
     */
    public void addYougoMarker(LatLng point) {

        BitmapDescriptor bitmap0 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_0);
        BitmapDescriptor bitmap1 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_1);
        BitmapDescriptor bitmap2 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_2);
        BitmapDescriptor bitmap3 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_3);
        BitmapDescriptor bitmap4 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_4);
        BitmapDescriptor bitmap5 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_5);
        BitmapDescriptor bitmap6 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_6);
        BitmapDescriptor bitmap7 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_7);
        BitmapDescriptor bitmap8 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_8);
        BitmapDescriptor bitmap9 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_9);
        BitmapDescriptor bitmap10 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_10);
        BitmapDescriptor bitmap11 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_11);
        BitmapDescriptor bitmap12 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_12);
        BitmapDescriptor bitmap13 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_13);
        BitmapDescriptor bitmap14 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_14);
        BitmapDescriptor bitmap15 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_15);
        BitmapDescriptor bitmap16 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_16);
        BitmapDescriptor bitmap17 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_17);
        BitmapDescriptor bitmap18 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_18);
        BitmapDescriptor bitmap19 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_19);
        BitmapDescriptor bitmap20 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_20);
        BitmapDescriptor bitmap21 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_21);
        BitmapDescriptor bitmap22 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_22);
        BitmapDescriptor bitmap23 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_23);
        BitmapDescriptor bitmap24 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_24);
        BitmapDescriptor bitmap25 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_25);
        BitmapDescriptor bitmap26 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_26);
        BitmapDescriptor bitmap27 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_27);
        BitmapDescriptor bitmap28 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_28);
        BitmapDescriptor bitmap29 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_29);
        BitmapDescriptor bitmap30 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_30);
        BitmapDescriptor bitmap31 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_31);
        BitmapDescriptor bitmap32 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_32);
        BitmapDescriptor bitmap33 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_33);
        BitmapDescriptor bitmap34 = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_yougo_34);

        // Frames play in the order they are added, so the list must stay in ascending suffix
        // order, 0 to 34.
        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        giflist.add(bitmap0);
        giflist.add(bitmap1);
        giflist.add(bitmap2);
        giflist.add(bitmap3);
        giflist.add(bitmap4);
        giflist.add(bitmap5);
        giflist.add(bitmap6);
        giflist.add(bitmap7);
        giflist.add(bitmap8);
        giflist.add(bitmap9);
        giflist.add(bitmap10);
        giflist.add(bitmap11);
        giflist.add(bitmap12);
        giflist.add(bitmap13);
        giflist.add(bitmap14);
        giflist.add(bitmap15);
        giflist.add(bitmap16);
        giflist.add(bitmap17);
        giflist.add(bitmap18);
        giflist.add(bitmap19);
        giflist.add(bitmap20);
        giflist.add(bitmap21);
        giflist.add(bitmap22);
        giflist.add(bitmap23);
        giflist.add(bitmap24);
        giflist.add(bitmap25);
        giflist.add(bitmap26);
        giflist.add(bitmap27);
        giflist.add(bitmap28);
        giflist.add(bitmap29);
        giflist.add(bitmap30);
        giflist.add(bitmap31);
        giflist.add(bitmap32);
        giflist.add(bitmap33);
        giflist.add(bitmap34);

        // Passing a list to icons() makes the marker cycle through the frames, with period(5)
        // setting the frame timing. It is drawn at zIndex 0 and appears with the grow animation
        // type.
        OverlayOptions ooD = new MarkerOptions().position(point)
                .icons(giflist).zIndex(0).period(5).animateType(MarkerOptions.MarkerAnimateType.grow);
        mOrderTrackBinding.bMapView.getMap().addOverlay(ooD);
    }


    @Override
    public String getBarTitle() {
        // Supplies the title string resource for the base activity's bar.
        return getString(R.string.order_track_title);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView is destroyed together with the activity so that it releases its map
        // resources.
        mOrderTrackBinding.bMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the MapView whenever the activity resumes, as the Baidu map view expects.
        mOrderTrackBinding.bMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the MapView with the activity, mirroring onResume.
        mOrderTrackBinding.bMapView.onPause();
    }
}
