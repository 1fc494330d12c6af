/*
 * Groups shared string keys into nested classes: SMS library credentials, a shared-preference key
 * for language, and observer event keys.
 */
package com.base.library.model;

public class Constant {

    public static class LibKeys {
        /**
         * These two fields are not final, so other code can reassign them at runtime.
         */
        public static String MOB_SMS_KEY = "YOUR_MOB_SMS_KEY";
        public static String MOB_SMS_SECRET = "YOUR_MOB_SMS_SECRET";
    }

    public static final class Share {
        public static final String Language = "language";
    }

    public static final class Observer {

        public static final String FragmentVisible = "fragmentVisible";
        /**
         * Same string as Share.Language; the two are kept in separate nested classes.
         */
        public static final String Language = "language";

    }
}
