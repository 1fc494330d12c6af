/*
 * Stores one CityModel as Gson JSON in city.config inside the app cache's json directory, with
 * save to replace it, get to load it and remove to delete it. get gives null when the file is
 * absent or unreadable. Only save holds the class lock, so a get or remove can overlap a save in
 * progress.
 */
package com.drareza.bdt.utils;

import com.google.gson.Gson;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.model.CityModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CityManager {

    private final static String filename = "city.config";


    /**
     * Makes the json directory if needed and deletes the old file first, so each save leaves only
     * the newest city; a failed write is printed and not reported to the caller.
     */
    public synchronized static void save(CityModel data) {
        Gson gson = new Gson();
        String str = gson.toJson(data);
        File path = new File(BDTApplication.getInstance().getCacheDir() + "/" + "json" + "/");
        if (!path.exists()) {
            path.mkdirs();
        }

        String tempfile = path + "/" + filename;
        File file = new File(tempfile);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(str.getBytes());
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static CityModel get() {
        FileInputStream fin;
        // The extra slash still resolves to the file save writes, as java.io.File drops repeated
        // separators.
        String path = BDTApplication.getInstance().getCacheDir() + "/" + "json" + "/" + "/" + filename;
        File filename = new File(path);
        int length;
        String result = "";

        try {
            fin = new FileInputStream(filename);
            // The buffer is sized to the bytes available in the file, and the contents are decoded
            // as UTF-8.
            length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            result = new String(buffer, "UTF-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        Gson gson = new Gson();
        // Reached only after a successful read; Gson turns the JSON text back into a CityModel.
        CityModel data = gson.fromJson(result, CityModel.class);

        return data;
    }

    public static void remove() {
        // The boolean from delete is ignored, so calling remove with no saved city does nothing.
        String path = BDTApplication.getInstance().getCacheDir() + "/" + "json" + "/" + "/" + filename;
        File filename = new File(path);
        filename.delete();
    }

}
