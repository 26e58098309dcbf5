package com.dradadex.app;

/** What a video parse (videoparse.VideoParser) finds. */
public final class VideoParseData {
    private VideoParseData() {
    }

    /** A media address that a parse found. */
    public static class Entry {
        private final String url;

        public Entry(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
