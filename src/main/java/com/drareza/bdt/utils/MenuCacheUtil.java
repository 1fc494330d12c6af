/*
 * Caches the service menu lists for the home and user-info modules as Gson JSON under the cache
 * directory's json folder, one file per city id read from preferences. save overwrites the file
 * for the current city and module, and get reads it back or falls back to an empty list. Both
 * build the name from the current cityId, so a city change between save and get points get at
 * another file.
 */
package com.drareza.bdt.utils;

import com.base.library.utils.SharePreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.api.serviceV2.CommonService;
import com.drareza.bdt.model.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MenuCacheUtil {
    private final static String home = "_service_home.config";
    private final static String mine = "_service_mine.config";

    /**
     * Synchronized so two saves cannot interleave; I/O errors are printed and swallowed, so the
     * caller gets no sign of failure.
     */
    public synchronized static void save(List<CommonService.Service> banners, Constant.Module module) {
        Gson gson = new Gson();
        String json = gson.toJson(banners);
        File cacheDir = new File(BDTApplication.getInstance().getCacheDir() + "/json/");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        String fileName = "";
        switch (module) {
            case T_HOME:
                // City id 12 gives .../json/12_service_home.config; without a stored city id the
                // name is just _service_home.config.
                fileName = cacheDir + "/" + SharePreferenceUtils.getPrefString(BDTApplication.getInstance(), "cityId", "") + home;
                break;
            case T_USERINFO:
                fileName = cacheDir + "/" + SharePreferenceUtils.getPrefString(BDTApplication.getInstance(), "cityId", "") + mine;
                break;
        }
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(json.getBytes());
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public static List<CommonService.Service> get(Constant.Module module) {
        String fileName = "";
        switch (module) {
            case T_HOME:
                // File collapses the doubled slash, so this names the same file save wrote.
                fileName = BDTApplication.getInstance().getCacheDir() + "/json/" + "/" + SharePreferenceUtils.getPrefString(BDTApplication.getInstance(), "cityId", "") + home;
                break;
            case T_USERINFO:
                fileName = BDTApplication.getInstance().getCacheDir() + "/json/" + "/" + SharePreferenceUtils.getPrefString(BDTApplication.getInstance(), "cityId", "") + mine;
                break;
        }
        File file = new File(fileName);
        String json = "";
        try {
            FileInputStream fin = new FileInputStream(file);

            // The buffer is sized from available() and filled with a single read.
            int length = fin.available();

            byte[] buffer = new byte[length];
            fin.read(buffer);

            json = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        List<CommonService.Service> data = gson.fromJson(json, new TypeToken<List<CommonService.Service>>() {
        }.getType());
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
