/*
 * Shows a fading splash image and makes sure every permission in PERMISSIONS is granted, then asks
 * the server for the latest app version before opening MainActivity. onResume either launches
 * PermissionsActivity or, after a 1700 ms delay, calls checkVersion. A newer server version leads
 * to a dialog built by createDialog, whose buttons either move on or call update. update reuses a
 * download whose id is kept in shared preferences under DOWNLOAD_ID, installing it when the file
 * matches the server version and otherwise starting a fresh download. checkVersion fills
 * mVersionModel, mForceUpdate and updateMsg, which createDialog and update depend on.
 */
package com.drareza.bdt.ui.activity.common;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.Bind;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.L;
import com.base.library.ui.view.T;
import com.base.library.utils.SharePreferenceUtils;
import com.base.library.utils.StatusBarUtil;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.ApkVersionModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.FileDownloadManager;
import com.drareza.bdt.utils.PermissionUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseFragmentActivity {

    /**
     * Filled by the ButterKnife binder; the two bar views are sized as fake status and navigation
     * bars in onCreate.
     */
    @Bind(R.id.img_splash)
    ImageView mSplashImage;
    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    private
    Animation mStartAnimation, mEndAnimation;

    private ObjectAnimator mAlpha;

    /**
     * Server answer from checkVersion; update and compare read its version number, so it must be
     * set before they run.
     */
    private ApkVersionModel mVersionModel;
    private FileDownloadManager mFileManager;

    private String updateMsg;
    private CustomDialog mDialog;
    /**
     * Set by either dialog button so the dismiss listener can tell a button press from any other
     * kind of dismissal.
     */
    private boolean isPressButton;
    /**
     * Copied from the server model before createDialog, because the dialog title and the negative
     * button text depend on it.
     */
    private boolean mForceUpdate;
    private Context mContext = this;

    /**
     * Every permission the splash screen demands; onResume passes the whole array to
     * PermissionsActivity when any one of them is missing.
     */
    static final String[] PERMISSIONS = new String[] {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION
    };
    private PermissionUtils permissionUtils;
    private final int REQUEST_CODE = 1;

    /**
     * Starts the splash screen from another activity with no extra options.
     */
    public static void startSplashActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SplashActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // On API 23 and above the || stops before the vendor-specific light-mode calls; on older
        // systems the bars are set up only if one of those calls reports success.
        if((Build.VERSION.SDK_INT >= 23 ||  StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(),true)
                || StatusBarUtil.MIUISetStatusBarLightMode(getWindow(),true))) {//小米 魅族特殊处理
            StatusBarUtil.initStatus(getWindow());
            StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);
        }
        permissionUtils = new PermissionUtils(this);
        setSwipeBackEnable(false);

        // The fade-in starts at once and runs alongside the permission check and the delayed
        // version check.
        alphi();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from PermissionsActivity repeats the check and goes
        // on to init once all permissions are granted.
        if(permissionUtils.lacksPermissions(PERMISSIONS)){
            Intent intent = new Intent();
            intent.putExtra("me.chunyu.clwang.permission.extra_permission", PERMISSIONS);
            intent.setClass(this, PermissionsActivity.class);
            startActivityForResult(intent,REQUEST_CODE);

        }else{
            // The 1700 ms delay keeps the splash image on screen while most of the 2000 ms fade
            // plays, before the version request is sent.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    init();
                }
            }, 1700);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void init(){
        checkVersion();
    }

    private void createDialog() {
        // The dialog is built only once, so its title and buttons reflect mForceUpdate as it was
        // on the first call.
        if (mDialog == null) {
            mDialog = new CustomDialog.Builder(this)
                    .setTitle(mForceUpdate ? mContext.getString(R.string.mine_setting_update_msg) + mContext.getString(R.string.mine_setting_force_update_msg) : mContext.getString(R.string.mine_setting_update_msg))
                    .setTitleColor(mContext.getResources().getColor(R.color.primary_color))
                    .setMessage(String.format(getString(R.string.update_content), updateMsg))
                    .setMsgGravity(Gravity.LEFT)
                    .setPositiveButton(R.string.btn_update, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Records that a button handled navigation; the dismiss listener
                            // checks this flag.
                            isPressButton = true;

                            dialog.dismiss();
                            // For a forced update, start the download and send the task to the
                            // background instead of entering the app.
                            if (mForceUpdate) {//如果是强制升级 则在桌面中进行下载
                                update();
                                moveTaskToBack(true);
                            } else {
                                MainActivity.startMainActivity(SplashActivity.this);
                                update();
                                finish();

                            }
                        }
                    })
                    .setNegativeButton(mForceUpdate ? R.string.btn_refuse : R.string.btn_temporary_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            isPressButton = true;
                            if (mForceUpdate) {//如果是强制升级  选择拒绝  直接退出APP
                                // Refusing a forced update ends the whole process.
                                Runtime.getRuntime().exit(0);
                            } else {
                                MainActivity.startMainActivity(SplashActivity.this);
                                finish();
                            }
                        }
                    })
                    .create();
        }
        // Any dismissal without a button press, such as cancelling a non-forced dialog, still
        // moves on to MainActivity.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isPressButton) {
                    MainActivity.startMainActivity(SplashActivity.this);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
    }

    private void checkVersion() {
        // Sends the platform tag, the local version name and the FLAVOR meta-data value; the
        // request runs on the io scheduler and the callbacks run on the main thread.
        APIServiceV2.createCommonService().version("P_ANDROID",
                CommonMethods.getVersionName() + "", CommonMethods.getAppMetaData(this,
                        Constant.MetaData.FLAVOR))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<ApkVersionModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parse error skips the update check and opens
                        // MainActivity.
                        finish();
                        MainActivity.startMainActivity(SplashActivity.this);
                    }

                    @Override
                    public void onNext(HttpResult<ApkVersionModel> result) {

                        if (result.getCode() == 200) {
                            // Dots are dropped to get a plain integer: local 1.2.3 becomes 123, so
                            // a server version of 124 runs the update branch, while 123 goes
                            // straight on.
                            String localVersion = CommonMethods.getVersionName().replace(".", "");
                            mVersionModel = result.getData();
                            L.e("localVersion："+Integer.parseInt(localVersion));
                            L.e("localVersion1："+mVersionModel.version);
                            L.e("localVersion2："+(Integer.parseInt(localVersion) < mVersionModel.version));
                            if (Integer.parseInt(localVersion) < mVersionModel.version) {
                                mForceUpdate = mVersionModel.isForceUpdate;

                                if (!TextUtils.isEmpty(mVersionModel.updateContent))
                                    updateMsg = mVersionModel.updateContent;
                                else
                                    updateMsg = mContext.getResources().getString(R.string.update_content_empty);

                                // createDialog reads mForceUpdate and updateMsg, which is why both
                                // are set just above.
                                createDialog();

                                if (mVersionModel.isForceUpdate) {

                                    // A forced-update dialog cannot be closed by touching outside
                                    // it or by the back key, which leaves only its two buttons.
                                    mDialog.setCanceledOnTouchOutside(false);
                                    mDialog.setCancelable(false);
                                }
                                // If the dialog is already showing, or the server's isAlert flag
                                // is false, the prompt is skipped and MainActivity opens.
                                if (mDialog.isShowing() || !mVersionModel.isAlert) {
                                    MainActivity.startMainActivity(SplashActivity.this);
                                    finish();
                                } else {
                                    mDialog.show();
                                }
                            } else {
                                MainActivity.startMainActivity(SplashActivity.this);
                                finish();
                            }
                        } else {
                            MainActivity.startMainActivity(SplashActivity.this);
                            finish();
                        }

                    }
                });
    }



    private void update() {
        if (mVersionModel != null) {
            // -1 is the default, meaning no earlier download id was saved.
            int downloadId = SharePreferenceUtils.getPrefInt(SplashActivity.this, "DOWNLOAD_ID", -1);

            if (downloadId != -1) {
                FileDownloadManager fdm = FileDownloadManager.getInstance(SplashActivity.this);
                int status = fdm.getDownloadStatus(downloadId);
                switch (status) {
                    // A download that is still in progress only gets a toast, so no second
                    // download is queued.
                    case DownloadManager.STATUS_RUNNING:
                        T.showShortNoRepeat(mContext, getString(R.string.mine_setting_update_notify_msg));
                        break;

                    case DownloadManager.STATUS_SUCCESSFUL:
                        Uri uri = fdm.getDownloadUri(downloadId);
                        if (uri != null) {
                            // Installs only when the finished file has this app's package name and
                            // the server's version; otherwise the old task is removed and the file
                            // is downloaded again.
                            if (compare(CommonMethods.getApkInfo(SplashActivity.this, uri.getPath()), SplashActivity.this)) {
                                CommonMethods.install(mContext, uri.getPath());

                            } else {//如果下载文件与新版本不符，则删除原来的下载任务，重新下载
                                fdm.getDm().remove(downloadId);

                                startDownload();
                            }

                        } else {
                            startDownload();
                        }
                        break;

                    // Any other status starts a new download.
                    default:
                        startDownload();
                        break;
                }
            } else {
                startDownload();
            }
        }
    }

    private void startDownload() {
        // A new manager is made for each download from the server model; initRequest is called
        // before doDownload, and any exception from doDownload is only printed.
        mFileManager = new FileDownloadManager(SplashActivity.this, mVersionModel);
        mFileManager.initRequest();
        try {
            mFileManager.doDownload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void alphi() {
        // Animates the splash image's alpha from 0 to 1 in steps of 0.2 over 2000 ms, played once.
        mAlpha = ObjectAnimator.ofFloat(mSplashImage, "alpha",
                new float[]{0F, 0.2F, 0.4F, 0.6F, 0.8F, 1.0F});
        mAlpha.setDuration(2000);
        mAlpha.setRepeatCount(0);
        mAlpha.setRepeatMode(ValueAnimator.REVERSE);
        mAlpha.start();
    }

    private boolean compare(PackageInfo pkgInfo, Context context) {
        boolean flag = false;
        //比较安装包与本地包名及新版本号
        if (pkgInfo != null) {
            String localPackage = context.getPackageName();
            // Version names are flattened as in checkVersion: 1.2.4 becomes 124 and must equal the
            // server version exactly; a null pkgInfo leaves the result false.
            if ((pkgInfo.packageName.equals(localPackage)) && Integer.parseInt((pkgInfo.versionName).replace(".", "")) == mVersionModel.version) {
                flag = true;
            }
        }
        return flag;
    }
}
