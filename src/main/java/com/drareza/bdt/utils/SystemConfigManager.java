/*
 * Stores a single ConfigModel as Gson JSON in the cache file json/system.config; save replaces the
 * file, and get reads it back and never returns null.
 */
package com.drareza.bdt.utils;

import com.google.gson.Gson;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.model.ConfigModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SystemConfigManager {
    private final static String filename ="system.config";

    /**
     * Deletes and recreates the file before writing; I/O errors are printed and swallowed.
     */
    public synchronized static void save(ConfigModel data) {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        File cacheDir = new File(BDTApplication.getInstance().getCacheDir() + "/json/");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        String fileName = cacheDir + "/" + filename;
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

    public static ConfigModel get() {
        String fileName = "";

        // File collapses the doubled slash, so this matches the path save writes.
        fileName = BDTApplication.getInstance().getCacheDir() + "/json/" + "/" + filename;

        File file = new File(fileName);
        String json = "";
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(file);

            // The buffer is sized from available() and filled with a single read.
            int length = fin.available();

            byte[] buffer = new byte[length];
            fin.read(buffer);

            json = new String(buffer, "UTF-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        ConfigModel data = gson.fromJson(json, ConfigModel.class);
        if (data == null) {
            data = new ConfigModel();
        }
        return data;
    }
}
