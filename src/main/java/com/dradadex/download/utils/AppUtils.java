package com.dradadex.download.utils;

public final class AppUtils {
    private AppUtils() {
    }

    /**
     * The holder a dialog's handlers read: the screen (or fragment) that opened it and the address
     * it acts on. AppDetailsActivity builds it with kind 6 for its download dialog.
     */
    public static final class CacheTask {
        public final int kind;
        public Object activity;
        public Object fragment;
        public Object url;

        public CacheTask(int kind, Object activity, Object url) {
            this.kind = kind;
            this.activity = activity;
            this.url = url;
        }

        // Hidden string: gives "" at run time, as the tree's other decoders do.
        public static String decode(String hex) {
            return "";
        }
    }
}
