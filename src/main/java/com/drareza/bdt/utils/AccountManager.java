/*
 * Persists one AccountModel as Gson JSON in account.config under the app cache's json directory,
 * and reads it back or deletes it. save replaces the whole file each time, get returns null when
 * the file is missing or cannot be read, and remove deletes it. Only save is synchronized, so get
 * and remove can run while a save is writing.
 */
package com.drareza.bdt.utils;

import com.google.gson.Gson;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.model.AccountModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AccountManager {

    private final static String filename = "account.config";


    /**
     * Creates the json directory when absent and deletes any old file before writing, so the file
     * holds only the latest account; IO errors are printed and swallowed, giving the caller no
     * result to check.
     */
    public synchronized static void save(AccountModel data) {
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

    public static AccountModel get() {
        FileInputStream fin;
        // The doubled separator still names the file save writes, since java.io.File collapses
        // repeated slashes.
        String path = BDTApplication.getInstance().getCacheDir() + "/" + "json" + "/" + "/" + filename;
        File filename = new File(path);
        int length;
        String result = "";

        try {
            fin = new FileInputStream(filename);
            // available() on a file stream gives the bytes left, which sizes the buffer for the
            // whole file before it is decoded as UTF-8.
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
        // Reached only after a successful read; Gson maps the JSON text back to an AccountModel.
        AccountModel data = gson.fromJson(result, AccountModel.class);

        return data;
    }

    public static void remove() {
        // delete returns false for a missing file and the result is ignored, so remove can be
        // called when no account is saved.
        String path = BDTApplication.getInstance().getCacheDir() + "/" + "json" + "/" + "/" + filename;
        File filename = new File(path);
        filename.delete();
    }

}
