/*
 * Shows the app name and version, and offers three actions: check for an update, call customer
 * service, or send an email. The update path runs checkUpdate, then the server reply, then
 * createDialog, and finally update. The check runs on an io thread and its result is handled on
 * the main thread. A successful reply stores mVersionModel and updateMsg, and a version that
 * differs from the local one opens the dialog. Confirming the dialog either reuses an earlier
 * DownloadManager download recorded under "DOWNLOAD_ID" or starts a new one. createDialog and
 * update do nothing until a successful check has set mVersionModel.
 */
package com.drareza.bdt.ui.activity.mine;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.L;
import com.base.library.ui.view.T;
import com.base.library.utils.SharePreferenceUtils;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.ApkVersionModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.FileDownloadManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AboutUsActivity extends BaseFragmentActivity {

    /**
     * Set only when the server answers with code 200. The dialog, update, startDownload and
     * compare all read it.
     */
    private ApkVersionModel mVersionModel;
    private boolean hasNewVersion;
    private FileDownloadManager mFileManager;
    private String updateMsg;

    /**
     * Kept so the anonymous Subscriber callbacks can reach the activity as a Context.
     */
    private Context mContext = this;

    @Bind(R.id.mine_about_text_version)
    TextView mTextVersion;
    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    @Bind(R.id.linear_progress_version)
    LinearLayout mProgressLinear;


    public static void startAboutUsActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AboutUsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);
        initView();
    }

    private void initView() {
        // The text is the app name, two spaces, then the version name with the version code in
        // brackets. For example, name "2.2.0" and code 22 give "<app name>  2.2.0(22)".
        mTextVersion.setText(getResources().getString(R.string.app_name) + "  " + CommonMethods.getVersionName() + "(" + CommonMethods.getVersionCode(mContext) + ")");
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.mine_about_us);
    }


    private void createDialog() {
        // Without a check result there is nothing to offer, so no dialog is shown.
        if (mVersionModel != null) {
            new CustomDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.mine_setting_update_msg))
                    .setMessage(String.format(getString(R.string.update_content),updateMsg))
                    .setMsgGravity(Gravity.LEFT)
                    .setPositiveButton(getResources().getString(R.string.btn_yes_v2), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            update();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create().show();
        }
    }


    private void update() {
        if (mVersionModel != null) {
            // -1 is the default when no download id has been stored, and in that case a new
            // download starts straight away.
            int downloadId = SharePreferenceUtils.getPrefInt(this, "DOWNLOAD_ID", -1);
            if (downloadId != -1) {
                FileDownloadManager fdm = FileDownloadManager.getInstance(this);
                int status = fdm.getDownloadStatus(downloadId);
                switch (status) {
                    // If the finished file exists and compare confirms it is this app at the
                    // server's version, it is installed and the switch ends. If it does not match,
                    // the download is removed and control falls through to startDownload. A null
                    // uri also falls through.
                    case DownloadManager.STATUS_SUCCESSFUL:
                        Uri uri = fdm.getDownloadUri(downloadId);
                        if (uri != null) {
                            if (compare(CommonMethods.getApkInfo(this, uri.getPath()), this)) {
                                CommonMethods.install(this, uri.getPath());
                                break;
                            } else {
                                fdm.getDm().remove(downloadId);
                            }
                        }
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_FAILED:
                    // Paused, pending, failed and any status not listed all start a fresh
                    // download.
                    default:
                        startDownload();
                        break;
                    // While the earlier download is still running, the user only gets a short
                    // notice, so no second download is started.
                    case DownloadManager.STATUS_RUNNING:
                        T.showShortNoRepeat(this, getString(R.string.mine_setting_update_notify_msg));
                        break;
                }
            } else {
                startDownload();
            }
        }
    }


    /**
     * Each call builds a new FileDownloadManager for the current mVersionModel. initRequest runs
     * before doDownload. Any exception from doDownload is only printed, so the user sees no
     * message.
     */
    private void startDownload() {
        mFileManager = new FileDownloadManager(this, mVersionModel);
        mFileManager.initRequest();
        try {
            mFileManager.doDownload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkUpdate() {
        // The progress row stays visible until onNext, onError or onCompleted hides it.
        mProgressLinear.setVisibility(View.VISIBLE);
        // The request sends the platform tag "P_ANDROID", the local version name and the FLAVOR
        // metadata value from the manifest.
        APIServiceV2.createCommonService()
                .version("P_ANDROID", CommonMethods.getVersionName() + "", CommonMethods.getAppMetaData(this, Constant.MetaData.FLAVOR))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<ApkVersionModel>>() {
                    @Override
                    public void onCompleted() {
                        mProgressLinear.setVisibility(View.GONE);
                    }
                    @Override
                    public void onError(Throwable e) {
                        mProgressLinear.setVisibility(View.GONE);
                        T.showError(mContext, mContext.getString(R.string.net_error_notice));
                    }
                    @Override
                    public void onNext(HttpResult<ApkVersionModel> result) {
                        mProgressLinear.setVisibility(View.GONE);
                        // Code 200 carries a version model and is compared against the local
                        // version. Code 204 is treated as already up to date. Any other code shows
                        // the server's message.
                        if (result.getCode() == 200) {
                            mVersionModel = result.getData();
                            // A null or empty update text is replaced with the fallback string, so
                            // the dialog message always has content.
                            if (!TextUtils.isEmpty(mVersionModel.updateContent))
                                updateMsg = mVersionModel.updateContent;
                            else updateMsg= mContext.getResources().getString(R.string.update_content_empty);
                            String localVersion = CommonMethods.getVersionName();
                            // Any difference between the local version without dots ("2.2.0" gives
                            // "220") and the server's version number counts as an update.
                            if (!localVersion.replace(".", "").equals(mVersionModel.version + "")) {

                                hasNewVersion = true;
                                L.e(updateMsg);
                                createDialog();
                            } else {
                                T.showShortNoRepeat(mContext, getString(R.string.mine_setting_version_newest));
                            }
                        } else if (result.getCode() == 204) {
                            T.showShortNoRepeat(mContext, getString(R.string.mine_setting_version_newest));
                        } else {
                            T.showShort(AboutUsActivity.this, result.getMsg());
                        }
                    }
                });

    }


    @OnClick({R.id.relative_check_version, R.id.mine_about_linear_customer_service, R.id.mine_about_linear_contact_email})
    public void onViewClicked(View view) {
        // Unknown ids match no case and are ignored.
        switch (view.getId()) {
            case R.id.relative_check_version:
                checkUpdate();
                break;
            case R.id.mine_about_linear_customer_service:
                CommonMethods.callPhoneV2(this, getResources().getString(R.string.mine_setting_customer_service_number));
                break;
            case R.id.mine_about_linear_contact_email:
                CommonMethods.sendEmail(this, getString(R.string.mine_setting_customer_service_mail));
                break;
        }
    }

    /**
     * Returns true only when the APK's package name equals this app's and its version name, with
     * the dots removed and parsed as an int, equals the server version. For example, "2.3.0"
     * becomes 230 and matches a server version of 230. A null apkInfo gives false.
     */
    private boolean compare(PackageInfo apkInfo, Context context) {
        if (apkInfo != null) {
            String localPackage = context.getPackageName();
            return apkInfo.packageName.equals(localPackage) && Integer.parseInt(apkInfo.versionName.replace(".", "")) == mVersionModel.version;
        }
        return false;
    }
}
