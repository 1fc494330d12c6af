/*
 * Stand-in for Realm's local store (no served Realm runs on a JVM): names a store. Its path (the
 * app's files directory, as Realm.init found it, plus "default.realm") keys the in-memory store that
 * every Realm instance of the configuration shares. Nothing is written to disk.
 */
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    private final File directory;

    private RealmConfiguration(Builder builder) {
        this.directory = builder.directory;
    }

    /**
     * Package-private here, while Realm's RealmConfiguration exposes getPath() publicly; the file
     * name here is always default.realm.
     */
    String getPath() {
        return new File(directory, "default.realm").getAbsolutePath();
    }

    public static class Builder {
        private final File directory;

        /** Needs Realm.init(Context) first. */
        public Builder() {
            Context context = Realm.applicationContext;
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            this.directory = context.getFilesDir();
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
