package com.dradadex.app.fragment;

/** Settings of the page sniffer. */
public final class SniffConfig {
    private SniffConfig() {
    }

    public static final class Defaults {
        /** How often {@link SniffParser} asks again for a request whose content type it could not fetch. */
        public static int retryCount = 0;

        private Defaults() {
        }
    }
}
