package com.dradadex.app;

import android.util.Patterns;

import java.util.regex.Matcher;

/** Helpers on the HTML text of AppDetailsActivity's page. */
final class HtmlUtils {
    private HtmlUtils() {
    }

    static final class UrlEncoder {
        private UrlEncoder() {
        }

        /** The first web address in {@code text}, or "" when it holds none. */
        static String extractUrl(String text) {
            Matcher matcher = Patterns.WEB_URL.matcher(text);
            return matcher.find() ? matcher.group() : "";
        }
    }
}
