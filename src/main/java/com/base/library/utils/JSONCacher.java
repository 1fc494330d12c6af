/*
 * Stores and loads objects of one type as UTF-8 JSON files in a folder of the app cache, one file
 * per key, through Gson. cache overwrites the key's file, get reads it back or yields null, and
 * clear deletes every file in the folder. All three are synchronized on the instance, so calls
 * through one cacher never overlap.
 */
package com.base.library.utils;

import com.base.library.BaseApplication;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Keeps objects as JSON files under the app cache (cacheDir/jsoncacher/&lt;key&gt;.json).
 */
public class JSONCacher<T> {

    private static final String DIR = "jsoncacher";

    private final Gson mGson = new Gson();

    /**
     * The folder is resolved on every call, so the application context must exist before any
     * cacher method runs.
     */
    private static File dir() {
        return new File(BaseApplication.getAppContext().getCacheDir(), DIR);
    }

    public synchronized void cache(T object, String key) {
        File dir = dir();
        // The folder is created on the first write; get and clear both cope with it being absent.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Writer writer = null;
        try {
            // The key goes straight into the file name, so it must be valid as one, and writing
            // the same key again replaces the earlier file.
            writer = new OutputStreamWriter(new FileOutputStream(new File(dir, key + ".json")), "UTF-8");
            mGson.toJson(object, writer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(writer);
        }
    }

    /**
     * The object cached under the key, or null when there is none.
     */
    public synchronized T get(Class<T> cls, String key) {
        File file = new File(dir(), key + ".json");
        if (!file.exists()) {
            return null;
        }
        Reader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            return mGson.fromJson(reader, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(reader);
        }
    }

    /**
     * Deletes every cached object.
     */
    public synchronized void clear() {
        // listFiles returns null when the folder has not been created yet, which leaves nothing to
        // delete.
        File[] files = dir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
