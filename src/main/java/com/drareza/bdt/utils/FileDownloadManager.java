/*
 * Wraps the system DownloadManager to fetch the APK at ApkVersionModel.url. initRequest builds a
 * request, or returns null when that URL is already queued. setDownloadEnvirment can then limit
 * its network, doDownload enqueues it and saves the id, and getDownloadStatus or getDownloadUri
 * query it later. downloadManager and request are static, so all instances share the last manager
 * fetched and the last request built.
 */
package com.drareza.bdt.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.base.library.ui.view.T;
import com.base.library.utils.SharePreferenceUtils;
import com.drareza.bdt.R;
import com.drareza.bdt.model.ApkVersionModel;

public class FileDownloadManager {
    private static FileDownloadManager instance = null;
    /**
     * Static, and reassigned by each constructor that takes a context; the no-argument constructor
     * leaves whatever an earlier instance stored.
     */
    public static DownloadManager downloadManager;
    public static DownloadManager.Request request;
    public Context mContext;
    /**
     * initRequest reads its url, so it must be set before that call; getInstance never sets it.
     */
    public ApkVersionModel versionModel;

    public FileDownloadManager() {
    }

    private FileDownloadManager(Context context) {
        downloadManager = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
        mContext = context.getApplicationContext();
    }

    /**
     * Lazy singleton without synchronization; only the context from the first call is used.
     */
    public static FileDownloadManager getInstance(Context mContext) {
        if (instance == null) {
            instance = new FileDownloadManager(mContext);
        }
        return instance;
    }

    public FileDownloadManager(Context context, ApkVersionModel versionModel) {
        this.mContext = context;
        this.versionModel = versionModel;
        downloadManager = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public DownloadManager.Request initRequest() {
        // The file name is the text after the last slash, e.g. "a/b/app-2.apk" gives "app-2.apk";
        // a URL with no slash yields the whole URL.
        String name = versionModel.url.substring(versionModel.url.lastIndexOf("/") + 1, versionModel.url.length());
        Uri uri = Uri.parse(versionModel.url);
        DownloadManager.Query q = new DownloadManager.Query();
        // downloads of this URL that are still pending, running or paused
        q.setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED);
        Cursor c = downloadManager.query(q);
        while (c.moveToNext()) {
            String url = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
            // A match means the APK is already being fetched, so the shared request is cleared and
            // null returned, and doDownload then enqueues nothing.
            if (versionModel.url.equals(url)) {
                request = null;
                return request;
            }
        }
        request = new DownloadManager.Request(uri);
        if (request != null) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setDestinationInExternalFilesDir(mContext,Environment.getExternalStorageDirectory()+"/bdt", name);
            request.setTitle(mContext.getResources().getString(R.string.mine_setting_update_title));
            request.setDescription(mContext.getResources().getString(R.string.mine_setting_update_notify_msg));
            request.setAllowedOverRoaming(false);
            request.setVisibleInDownloadsUi(true);
        }

        return request;
    }

    /**
     * Only NETWORK_WIFI or NETWORK_MOBILE is applied; any other value, including their combined
     * mask, or a null request, leaves it unchanged.
     */
    public void setDownloadEnvirment(int Envirment) {
        if (request != null) {
            switch (Envirment) {
                case DownloadManager.Request.NETWORK_WIFI:
                    request.setAllowedNetworkTypes(Envirment);
                    break;
                case DownloadManager.Request.NETWORK_MOBILE:
                    request.setAllowedNetworkTypes(Envirment);
                    break;
            }
        }
    }

    /**
     * Returns 0 when there is no manager or request; otherwise returns the new id, saves it cast
     * to int under DOWNLOAD_ID, and shows a start toast. Enqueue exceptions reach the caller.
     */
    public long doDownload() throws Exception {
        long id = 0;
        if (downloadManager != null && request != null) {
            try {
                id = downloadManager.enqueue(request);
                SharePreferenceUtils.setPrefInt(mContext, "DOWNLOAD_ID", (int) id);
                T.showShortNoRepeat(mContext, mContext.getString(R.string.mine_setting_update_start));
            } catch (Exception e) {
                throw e;
            }
        }

        return id;
    }

    /**
     * Returns the row's DownloadManager STATUS_* value, or -1 when no row matches or the cursor is
     * null; a non-null cursor is closed on both paths.
     */
    public int getDownloadStatus(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    int totalIndex = c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                    return c.getInt(totalIndex);
                }
            } finally {
                c.close();
            }
        }

        return -1;
    }

    public Uri getDownloadUri(long id) {
        return downloadManager.getUriForDownloadedFile(id);
    }

    public DownloadManager getDm() {
        return downloadManager;
    }

}
