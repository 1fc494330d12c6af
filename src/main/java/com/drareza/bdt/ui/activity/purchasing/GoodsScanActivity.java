/*
 * Camera screen that finds goods in three modes: SPG decodes barcodes live from the preview, PLG
 * takes a photo for image recognition, and EDIT accepts a typed barcode. SPG results arrive
 * through the QRCodeView delegate, EDIT results through onClick, and both go to SearchBarCode. PLG
 * and picked gallery images go through finZdSimilar, which crops a thumbnail and sends the
 * recognized names to SearchBarCodeList. A single match opens GoodsDetailsActivity; no match or
 * several matches fill mList and open ScanResultActivity; in each of these cases this screen
 * finishes. currentScanType is set by switchType and read by onStart, the gallery request code and
 * noContent.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.transition.Slide;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.base.library.BaseApplication;
import com.base.library.controller.AppManager;
import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.rx.SubscriberOnNextListener;
import com.base.library.ui.view.L;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.base.library.utils.StringUtils;
import com.liuguangqiang.swipeback.SwipeBackActivity;
import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.purchasing.BarcodeSearchTitle;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.PhotoSearchTitle;
import com.drareza.bdt.model.purchasing.RecognizeModel;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.SoftKeyBoardUtils;
import com.drareza.zxing.utils.BitmapUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements QRCodeView.Delegate, so decoded text arrives in onScanQRCodeSuccess and camera
 * failures arrive in onScanQRCodeOpenCameraError.
 */
public class GoodsScanActivity extends SwipeBackActivity implements QRCodeView.Delegate {

    /**
     * The current mode is also passed on to ScanResultActivity, and noContent uses it to choose a
     * barcode title or a photo title.
     */
    public enum ScanType {
        SPG, PLG, EDIT
    }

    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;

    @Bind(R.id.zxingview)
    QRCodeView mQRCodeView;

    @Bind(R.id.check_zxing_light)
    AppCompatCheckBox mCheckZxingLight;

    @Bind(R.id.status_bar)
    View mStatusBar;

    @Bind(R.id.navigation_bar)
    View mNavigationBar;

    @Bind(R.id.radio_spg)
    AppCompatRadioButton mRadioSpg;

    @Bind(R.id.radio_plg)
    AppCompatRadioButton mRadioPlg;

    @Bind(R.id.radio_scan_type)
    RadioGroup mRadioScanType;

    @Bind(R.id.action_bar_text_title)
    TextView mTextTitle;

    @Bind(R.id.imageView_scan_takePhoto)
    ImageView mTakePhoto;

    @Bind(R.id.text_input_barcode)
    TextView mInputBarcode;

    @Bind(R.id.edit_barcode)
    AppCompatEditText mEditBarcode;

    @Bind(R.id.text_input_barcode_return)
    TextView mBtnReturn;

    @Bind(R.id.text_input_barcode_ok)
    TextView mBtnOk;

    @Bind(R.id.linear_option)
    LinearLayout mLinearOption;

    @Bind(R.id.relative_btn)
    RelativeLayout mRelativeBtn;

    /**
     * The activity itself, used for toasts, dialogs and audio services, and cast to Activity when
     * starting other screens.
     */
    private Context mContext = this;
    /**
     * Holds the last non-null recognition result that finZdSimilar received.
     */
    private RecognizeModel recognizeModel;
    /**
     * The gallery decode task. It is kept so that onDestroy can cancel it.
     */
    private AsyncTask<Void, Void, String> mAsyncTask;
    /**
     * Posts mRetryRunnable one second after a camera error. onDestroy removes the callback and
     * nulls the handler.
     */
    private Handler mRetryHandler = new Handler();
    private Runnable mRetryRunnable;

    /**
     * Request codes for the image picker. Code 8 decodes the picked image as a barcode and is used
     * only in SPG mode; code 9 sends it to recognition and is used in any other mode.
     */
    private final int PHOTO_REQUEST_CODE = 8;
    private final int PHOTO_REQUEST_SCANBY = 9;
    // 拍照路经
    private String photo_path;

    /**
     * Created lazily by showLoadingDialog. It cannot be cancelled by touch, so only onKeyDown and
     * onDestroy dismiss it.
     */
    private ProgressDialog mLoadingDialog;

    /**
     * Starts as SPG. initView checks the SPG radio button, which routes through switchType to set
     * up the matching controls.
     */
    private ScanType currentScanType = ScanType.SPG;

    /**
     * Underline drawn below the selected tab. switchType moves it between the SPG and PLG radio
     * buttons.
     */
    private Drawable mDrawable;

    /**
     * Result rows collected for ScanResultActivity: a title entry followed by the goods. The list
     * is never cleared; every search that fills it opens the result screen and finishes this one.
     */
    private ArrayList<Object> mList;

    /**
     * Shutter sound player, created on the first call to shootSound and then reused.
     */
    private MediaPlayer shootMP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setEnterTransition(new Slide().setDuration(700));
            getWindow().setExitTransition(new Slide().setDuration(500));
        }
        // Runs before setContentView so the layout and every later getString use the configured
        // language.
        configLanguage();
        setContentView(R.layout.activity_goods_scan);
        // Binding must follow setContentView and come before initView, because initView and the
        // delegate setup use the bound fields.
        ButterKnife.bind(this);

        AppManager.newInstance().addActivity(this);

        setDragEdge(SwipeBackLayout.DragEdge.TOP);//滑动方向为上

        StatusBarUtil.initStatus2(getWindow());
        StatusBarUtil.initBarHeight(mContext, mStatusBar, mNavigationBar);

        initView();

        mQRCodeView.setDelegate(this);

        // Retries opening the camera. onScanQRCodeOpenCameraError posts it after a failure.
        mRetryRunnable = new Runnable() {
            @Override
            public void run() {
                initCodeView();
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Always starts the camera and decoding first, then undoes what the current mode does not
        // need: PLG stops decoding, and EDIT stops the preview. This matches what switchType set
        // before the activity was stopped.
        initCodeView();
        if (currentScanType == ScanType.PLG) {
            mQRCodeView.stopSpot();
        } else if (currentScanType == ScanType.EDIT) {
            mQRCodeView.stopCameraPreview();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Releases the camera whenever the screen leaves view; onStart opens it again.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        // Order matters here: the scanner, the pending decode task, the retry callback and the
        // dialog are all released before unbind nulls the view fields.
        mQRCodeView.onDestroy();// 销毁二维码扫描控件

        if (mAsyncTask != null) {
            mAsyncTask.cancel(true);
        }

        if (mRetryHandler != null) {
            mRetryHandler.removeCallbacks(mRetryRunnable);
            mRetryHandler = null;
        }

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            disMissLoadingDialog();
        }

        AppManager.newInstance().finishActivity(this);

        // After this, recognition callbacks that arrive late find mQRCodeView null and return
        // without touching views.
        ButterKnife.unbind(this);

        super.onDestroy();
    }

    /**
     * On Lollipop and later, the activity opens with a scene transition, so the Slide transitions
     * set in onCreate play. Older versions use the bottom slide-in animation from options.
     */
    public static void startGoodsScanActivity(Activity activity) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(
                activity, R.anim.slide_in_bottom, R.anim.slide_out_bottom);
        Intent intent = new Intent();
        intent.setClass(activity, GoodsScanActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat.startActivity(activity, intent,
                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        } else {
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        }
    }

    private void initCodeView() {
        // Opens the camera, draws the scan box and starts decoding. Each decoded result then
        // reaches onScanQRCodeSuccess.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    /**
     * 震动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // A 200 ms vibration. It confirms a scan and stands in for the shutter sound when media
        // volume is zero.
        vibrator.vibrate(200);
    }

    private void initView() {
        //设置扫描头顶部散光灯开关的事件
        mCheckZxingLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mQRCodeView.openFlashlight();
                } else {
                    mQRCodeView.closeFlashlight();
                }
            }
        });

        // Makes the bound status-bar spacer fully transparent.
        mStatusBar.setAlpha(0);

        mDrawable = getResources().getDrawable(R.drawable.icon_scan_upselect);
        // 这一步必须要做,否则不会显示.
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());

        // Only SPG and PLG are radio choices. EDIT is entered by tapping text_input_barcode in
        // onClick.
        mRadioScanType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_spg:
                        switchType(ScanType.SPG);
                        break;
                    case R.id.radio_plg:
                        switchType(ScanType.PLG);
                        break;
                }
            }
        });

        // Checked after the listener is registered. If this changes the checked state, the
        // listener runs switchType(SPG), which lays out the initial mode.
        mRadioSpg.setChecked(true);

        // The list must exist before any search or noContent call adds rows to it.
        mList = new ArrayList<>();

    }

    @Override
    public void onScanQRCodeSuccess(final String result) {
        //二维码扫描获取的条形码数据
        vibrate();

        if (TextUtils.isEmpty(result)) {
            T.showShortNoRepeat(mContext, getString(R.string.not_find_barcode));
            return;
        }

        // Text that CommonMethods.isChinese accepts is refused with an error toast. Any other text
        // goes to the barcode search.
        if (!CommonMethods.isChinese(result)) {
            SearchBarCode(result);
        } else {
            T.showError(mContext, getString(R.string.scan_correct_barcode));
            return;
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Stops the camera, logs the error and retries initCodeView after 1000 ms. Each further
        // failure schedules another retry.
        mQRCodeView.stopCamera();
        L.e(getString(R.string.logistics_expressquery_zxing_opencamera_error));
        mRetryHandler.postDelayed(mRetryRunnable, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 选择结果返回
        if (resultCode == RESULT_OK && data != null
                && data
                .getStringArrayListExtra("select_result") != null) {
            List<String> path = data
                    .getStringArrayListExtra("select_result");

            photo_path = path.get(0);

            switch (requestCode) {
                //二维码传回正常数据
                case PHOTO_REQUEST_CODE:
                    // Decodes the picked image off the main thread; onPostExecute then handles the
                    // result on the main thread. Unlike the live scan, it vibrates only once text
                    // is found.
                    mAsyncTask = new AsyncTask<Void, Void, String>() {
                        @Override
                        protected String doInBackground(Void... params) {
                            return QRCodeDecoder.syncDecodeQRCode(photo_path);
                        }

                        @Override
                        protected void onPostExecute(String result) {

                            if (TextUtils.isEmpty(result)) {
                                T.showShortNoRepeat(mContext, getString(R.string.not_find_barcode));
                                return;
                            }

                            vibrate();

                            if (!CommonMethods.isChinese(result)) {
                                SearchBarCode(result);
                            } else {
                                T.showError(mContext, getString(R.string.input_correct_barcode));
                                return;
                            }
                        }
                    }.execute();
                    break;

                // Runs recognition on the picked image. No loading dialog is shown here, unlike
                // the camera shutter path.
                case PHOTO_REQUEST_SCANBY:
                    finZdSimilar();
                    break;

            }

        }
    }

    @Override
    public void onBackPressed() {
        // Closes with the bottom slide-out animation instead of calling super.
        finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    /**
     * Dispatches by view id. Ids not listed here are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_image_left:
                finish();
                overridePendingTransition(0, R.anim.slide_out_bottom);
                break;

            case R.id.text_input_barcode_return:
                switchType(ScanType.SPG);
                break;

            case R.id.text_input_barcode_ok:

                // Empty input and input accepted by isChinese both show the same error. Only other
                // text is searched.
                if (TextUtils.isEmpty(mEditBarcode.getText().toString())) {
                    T.showError(mContext, getString(R.string.input_correct_barcode));
                } else if (!CommonMethods.isChinese(mEditBarcode.getText().toString())) {
                    SearchBarCode(mEditBarcode.getText().toString());
                } else {
                    T.showError(mContext, getString(R.string.input_correct_barcode));
                }
                break;

            case R.id.imageView_scan_takePhoto:

                // isMute checks the music stream, but shootSound checks the notification stream.
                // So with music volume above zero and notification volume at zero, the tap gives
                // neither sound nor vibration.
                if (isMute()) {
                    vibrate();
                } else {
                    shootSound();
                }

                // Once the library saves the photo, its path is stored, the loading dialog appears
                // and recognition starts.
                mQRCodeView.takePicture(new QRCodeView.OnFileSaveListener() {
                    @Override
                    public void onSave(String path) {

                        photo_path = path;

                        showLoadingDialog();

                        finZdSimilar();
                    }
                });
                break;

            case R.id.text_input_barcode:
                switchType(ScanType.EDIT);
                break;

            case R.id.select_zxing_image:
                // Single image selection without a camera tile. The request code decides in
                // onActivityResult whether the image is decoded or recognized.
                MultiImageSelector.create()
                        .showCamera(false)
                        .single()
                        .start((Activity) mContext, currentScanType == ScanType.SPG ? PHOTO_REQUEST_CODE : PHOTO_REQUEST_SCANBY);
                break;
        }
    }

    private void SearchBarCode(final String barcode) {

        // Sends the barcode with the configured sale channel id and the arguments 0 and 20. The
        // response is delivered on the main thread to a ProgressSubscriber.
        APIServiceV2.createPurchasingService()
                .barCodeSearch(barcode,
                        BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id, 0, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<List<GoodsModel>>() {
                    @Override
                    public void onNext(HttpResult<List<GoodsModel>> result) {
                        // Code 200 branches on the number of goods. One opens the details screen,
                        // none goes to noContent, and more are listed. For example, three goods
                        // give mList = [title, g1, g2, g3].
                        if (result.getCode() == 200) {
                            if (result.getData().size() == 1) {
                                GoodsDetailsActivity.startGoodsDetailsActivity((Activity) mContext, result.getData().get(0));
                            } else if (result.getData().size() == 0) {
                                noContent(barcode, null);
                                finish();
                                overridePendingTransition(0, R.anim.slide_out_bottom);
                            } else {
                                mList.add(new BarcodeSearchTitle(barcode, getString(R.string.findgoods)));
                                mList.addAll(result.getData());
                                ScanResultActivity.startScanResultActivity(mContext, currentScanType, mList, barcode, null, false);
                            }
                            finish();
                            overridePendingTransition(0, R.anim.slide_out_bottom);
                        } else if (result.getCode() == 204) {
                            mList.add(new BarcodeSearchTitle(barcode, result.getMsg()));
                            mList.addAll(result.getData());
                            ScanResultActivity.startScanResultActivity(mContext, currentScanType, mList, barcode, null, true);
                            finish();
                            overridePendingTransition(0, R.anim.slide_out_bottom);
                        } else {
                            // Any other code shows the server message and keeps the scanner open.
                            T.showShortNoRepeat(mContext, result.getMsg());
                        }
                    }
                }, mContext));
    }

    /**
     * Posts a map with mallSaleChannelId and barcodeList. The names from recognition are passed as
     * barcodes, so one request covers all of them.
     */
    private void SearchBarCodeList(List<String> barcode) {
        Map<String, Object> map = new HashMap<>();
        map.put("mallSaleChannelId", BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id);
        map.put("barcodeList", barcode);
        APIServiceV2.createPurchasingService()
                .barcodeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<List<GoodsModel>>() {
                    @Override
                    public void onNext(HttpResult<List<GoodsModel>> result) {
                        // Same branching as the 200 case of SearchBarCode, but titles carry the
                        // photo path instead of a barcode. There is no 204 branch, so any other
                        // code only shows a toast.
                        if (result.getCode() == 200) {
                            if (result.getData().size() == 1) {
                                GoodsDetailsActivity.startGoodsDetailsActivity((Activity) mContext, result.getData().get(0));
                            } else if (result.getData().size() == 0) {
                                noContent(null, photo_path);
                                finish();
                                overridePendingTransition(0, R.anim.slide_out_bottom);
                            } else {
                                mList.add(new PhotoSearchTitle(photo_path, getString(R.string.findgoods)));
                                mList.addAll(result.getData());
                                ScanResultActivity.startScanResultActivity(mContext, currentScanType, mList, null, photo_path, false);
                            }
                            finish();
                            overridePendingTransition(0, R.anim.slide_out_bottom);
                        } else {
                            T.showShortNoRepeat(mContext, result.getMsg());
                        }
                    }
                }, mContext));
    }

    /**
     * Adds one title row and opens ScanResultActivity with no goods rows, then finishes. The
     * barcode is null on the PLG paths and the picture path is null on the barcode paths.
     */
    private void noContent(@Nullable String barcode, @Nullable String picPath) {
        switch (currentScanType) {
            case EDIT:
            case SPG:
                // EDIT and SPG share the barcode title. StringUtils.isChineseBarcode chooses
                // between the makeinchina and nomatchgoods messages.
                if (StringUtils.isChineseBarcode(barcode)) {
                    mList.add(new BarcodeSearchTitle(barcode, getString(R.string.makeinchina)));
                } else {
                    mList.add(new BarcodeSearchTitle(barcode, getString(R.string.nomatchgoods)));
                }
                break;

            case PLG:
                mList.add(new PhotoSearchTitle(picPath, getString(R.string.nomatchgoods)));
                break;
        }

        ScanResultActivity.startScanResultActivity(mContext, currentScanType, mList, barcode, picPath, true);
        finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    private void finZdSimilar() {
        // Without a photo path there is nothing to recognize, so the method returns and no
        // callback runs.
        if (photo_path == null || photo_path.equals("")) {
            return;
        }

        CommonMethods.findSimilar(photo_path, new Subscriber<RecognizeModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Returns when the views have already been unbound by onDestroy.
                if (mQRCodeView == null) {
                    return;
                }
                // A failed recognition still shows the cropped photo, with a no-match title.
                String newImageUri = CropImage(photo_path,
                        mQRCodeView.getScanBoxView());
                noContent(null, newImageUri);
            }

            @Override
            public void onNext(RecognizeModel recognizeModels) {
                if (mQRCodeView == null) {
                    return;
                }
                // The crop is saved before the result is examined, so every branch can show the
                // thumbnail.
                String newImageUri = CropImage(photo_path,
                        mQRCodeView.getScanBoxView());

                if (recognizeModels == null) {
                    noContent(null, newImageUri);
                } else {
                    recognizeModel = recognizeModels;
                    List<RecognizeModel.ResultModel> RecognizeResult = recognizeModel.RecognizeResult;
                    List<String> CodeList = new ArrayList<>();
                    // Collects each result's name as a search code; for example, names a and b
                    // give CodeList [a, b].
                    for (int i = 0; i < RecognizeResult.size(); i++) {
                        CodeList.add(RecognizeResult.get(i).name);
                    }
                    // When saving the crop fails, newImageUri is null and neither branch runs.
                    if (newImageUri != null && !TextUtils.isEmpty(newImageUri)) {
                        if (CodeList.size() == 0) {
                            noContent(null, newImageUri);
                        } else {
                            SearchBarCodeList(CodeList);
                        }
                    }
                }
            }
        });
    }

    private String CropImage(String urlpath, View view) {
        // Loads the photo through BitmapUtil.compressBitmap with 1024 by 1024, and crops it with
        // BitmapUtil.crop using the scan box view's width. The file name is the current
        // millisecond time plus .jpg.
        Bitmap bitmap = BitmapUtil.compressBitmap(urlpath,
                1024, 1024);
        Bitmap newMap = BitmapUtil.crop(bitmap, view.getWidth());
        return saveBitmap(System.currentTimeMillis() + ".jpg", newMap);
    }

    /**
     * Returns the full path of the written file, or null when opening or writing the file fails.
     */
    public String saveBitmap(String picName, Bitmap bm) {
        String s = null;
        // Thumbnails go to PLG_thumbnail under the app's external cache directory. The directory
        // is created when missing.
        String thumbnailDir = BDTApplication.getInstance()
                .getExternalCacheDir()
                .getPath()
                + "/PLG_thumbnail/";
        if (!new File(thumbnailDir).exists()) {
            new File(thumbnailDir).mkdirs();
        }
        File f = new File(thumbnailDir,
                picName);

        // An existing file with the same name is deleted first, so the new image replaces it.
        if (f.exists())
            f.delete();
        L.e("拍立购2" + f.getAbsolutePath());
        try {

            FileOutputStream out = new FileOutputStream(f);
            // Written as PNG, for which the quality value 90 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            // The bitmap is recycled after a successful write and cannot be drawn afterward.
            bm.recycle();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return s;
        } catch (IOException e) {
            e.printStackTrace();
            return s;
        }
        s = thumbnailDir
                + picName;
        return s;
    }

    /**
     * Each mode sets the keyboard mode, which controls are visible, the scan-box style and the
     * underline on the selected tab. SPG decodes barcodes from the preview; PLG only takes
     * photos.
     */
    private void switchType(ScanType spg) {
        // SPG and PLG both call startCamera, because EDIT may have stopped the preview.
        switch (spg) {
            case SPG:
                currentScanType = ScanType.SPG;
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                mRelativeBtn.setVisibility(View.GONE);

                mEditBarcode.setVisibility(View.GONE);
                mLinearOption.setVisibility(View.VISIBLE);
                mQRCodeView.startCamera();

                mEditBarcode.setVisibility(View.GONE);
                mTextTitle.setText(getString(R.string.scan_type_spg));
                mTakePhoto.setVisibility(View.GONE);
                mInputBarcode.setVisibility(View.VISIBLE);

                mQRCodeView.getScanBoxView().setIsShowScanLine(true);
                mQRCodeView.getScanBoxView().setQRCodeTipText(getString(R.string.goods_scan_tiptext));
                mQRCodeView.getScanBoxView().setIsBarcode(false);
                // Resumes decoding, so barcodes again reach onScanQRCodeSuccess.
                mQRCodeView.startSpot();

                mRadioPlg.setCompoundDrawables(null, null, null, null);
                mRadioSpg.setCompoundDrawables(null, null, null, mDrawable);
                break;

            case PLG:
                currentScanType = ScanType.PLG;
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                mRelativeBtn.setVisibility(View.GONE);

                mEditBarcode.setVisibility(View.GONE);
                mLinearOption.setVisibility(View.VISIBLE);
                mQRCodeView.startCamera();

                mEditBarcode.setVisibility(View.GONE);
                mTextTitle.setText(getString(R.string.scan_type_plg));
                mTakePhoto.setVisibility(View.VISIBLE);
                mInputBarcode.setVisibility(View.GONE);

                mQRCodeView.getScanBoxView().setIsShowScanLine(false);
                mQRCodeView.getScanBoxView().setQRCodeTipText(getString(R.string.goods_scan_tiptext2));
                mQRCodeView.getScanBoxView().setIsBarcode(false);
                // PLG stops decoding; products are found only through takePicture and recognition.
                mQRCodeView.stopSpot();

                mRadioPlg.setCompoundDrawables(null, null, null, mDrawable);
                mRadioSpg.setCompoundDrawables(null, null, null, null);
                break;

            case EDIT:
                currentScanType = ScanType.EDIT;
                // Switches the scan box to barcode style and freezes the preview behind the input
                // field.
                mQRCodeView.getScanBoxView().setIsShowScanLine(false);
                mQRCodeView.getScanBoxView().setIsBarcode(true);
                mQRCodeView.startSpot();
                mQRCodeView.stopCameraPreview();
                mQRCodeView.clearFocus();

                mTextTitle.setText(getString(R.string.scan_type_edit));
                mRelativeBtn.setVisibility(View.VISIBLE);
                mEditBarcode.setVisibility(View.VISIBLE);
                mLinearOption.setVisibility(View.GONE);
                // Clears earlier input and places the cursor at the start of the empty text.
                mEditBarcode.setText("");
                mEditBarcode.setSelection(0);
                mEditBarcode.setFocusable(true);
                mEditBarcode.setFocusableInTouchMode(true);

                // Forces the keyboard visible and focuses the field so typing can start at once.
                // The other modes set the mode back to hidden.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                mEditBarcode.requestFocus();
                mEditBarcode.findFocus();
                SoftKeyBoardUtils.showSoftInputMethod(mContext, mEditBarcode);
                break;
        }
    }

    private void configLanguage() {
        // Builds a Locale from the app's stored language code and applies it to this activity's
        // resources.
        String sta = BaseApplication.getAppContext().getLanguage();
        Locale myLocale = new Locale(sta);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    public void shootSound() {

        AudioManager mgr = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Plays only when notification volume is above zero. MediaPlayer.create returns null when
        // the file cannot be loaded, which the second check covers.
        int volume = mgr.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

        if (volume != 0) {
            if (shootMP == null)
                shootMP = MediaPlayer.create(mContext, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
            if (shootMP != null)
                shootMP.start();
        }

    }

    /**
     * Fetched on the first touch that needs it, then reused.
     */
    protected InputMethodManager imm;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only by touches that no view consumed. A press there hides the keyboard for
        // whichever view has focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                if (imm == null) {
                    imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 点击屏幕关闭输入法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before any child view sees the touch, so a press outside the focused EditText hides
        // the keyboard even when another view consumes it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断触摸点是否在输入框之外
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Clears the EditText's focus on every press, even inside it. The inside test is strict,
        // so with the field at (40, 300) and 600 by 80, x = 40 counts as outside, and x = 41 with
        // y = 350 counts as inside.
        if (v != null && (v instanceof EditText)) {
            v.clearFocus();

            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);

        }
        // Presses made while a non-EditText has focus, or while nothing has focus, leave the
        // keyboard alone.
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInput(IBinder token) {
        // A null token means there is no window to hide input from.
        if (token != null) {
            InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            in.hideSoftInputFromWindow(
                    token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private boolean isMute() {
        AudioManager mgr = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Zero music volume counts as muted, and the photo button then vibrates instead of playing
        // the shutter sound.
        return volume == 0;
    }

    public void showLoadingDialog() {
        // Reuses an existing dialog when it is hidden. Otherwise it builds a new spinner with the
        // photo-scanning message and shows it.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.show();

        } else {
            mLoadingDialog = new ProgressDialog(mContext);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setMessage(getResources().getString(R.string.scan_scanphoto_notice));
            mLoadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mLoadingDialog.show();
        }
    }

    private void disMissLoadingDialog() {
        // Safe to call before the dialog exists or after it is hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 点击物理返回键时关闭加载框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key first dismisses the loading dialog. The event still goes to super,
                // so the usual back handling follows.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    disMissLoadingDialog();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
