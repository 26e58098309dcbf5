/*
 * Sorts one request URL in two steps. First it compares the lowercase extension after the last dot
 * of the path with three fixed sets. Only if that fails and the scheme is http or https does it
 * fetch the URL with Jsoup and read the response's content type. A failed fetch is retried up to
 * SniffConfig.Defaults.retryCount more times before its IOException is thrown. When nothing
 * matches, no type is assigned.
 */
package com.dradadex.app.fragment;

import android.net.Uri;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Tells what one request of a page is: by the extension of its address, or else by the content type its server gives. */
public final class SniffParser {
    public static final SniffParser Default = new SniffParser();

    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList("m3u8", "mp4", "flv", "webm", "mkv", "mov", "avi", "m4v", "ts"));
    private static final Set<String> AUDIO_EXTENSIONS = new HashSet<>(Arrays.asList("mp3", "m4a", "aac", "wav", "flac", "ogg"));
    private static final Set<String> FILTERED_EXTENSIONS = new HashSet<>(Arrays.asList("js", "css", "png", "jpg", "jpeg", "gif", "webp", "svg", "ico", "woff", "woff2", "ttf", "html", "htm", "json"));

    public WebSniffer.SniffResult parse(String url, Map<String, String> headers) throws IOException {
        WebSniffer.SniffResult result = new WebSniffer.SniffResult(url);
        Uri uri = Uri.parse(url);
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
        // With no dot, lastIndexOf gives -1 and the whole path is tested, so "/watch" gives
        // "watch". "/a/b.MP4" gives "mp4" after lowercasing.
        String extension = path.substring(path.lastIndexOf('.') + 1);
        if (VIDEO_EXTENSIONS.contains(extension)) {
            result.type = WebSniffer.VIDEO;
        } else if (AUDIO_EXTENSIONS.contains(extension)) {
            result.type = WebSniffer.AUDIO;
        } else if (FILTERED_EXTENSIONS.contains(extension)) {
            result.type = WebSniffer.FILTERED;
        } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            Connection.Response response = fetch(url, headers);
            result.response = response;
            result.source = response;
            result.contentType = response.contentType();
            result.type = typeOf(result.contentType);
        }
        return result;
    }

    private static Connection.Response fetch(String url, Map<String, String> headers) throws IOException {
        for (int attempt = 0; ; attempt++) {
            try {
                // ignoreContentType allows non-HTML bodies, ignoreHttpErrors returns 4xx and 5xx
                // responses instead of throwing, and maxBodySize(0) removes the body size limit.
                return Jsoup.connect(url).headers(headers).ignoreContentType(true).ignoreHttpErrors(true).maxBodySize(0).execute();
            } catch (IOException e) {
                // A retryCount of 0 rethrows the first failure, and a retryCount of 2 allows three
                // attempts in all.
                if (attempt >= SniffConfig.Defaults.retryCount) {
                    throw e;
                }
            }
        }
    }

    private static String typeOf(String contentType) {
        if (contentType == null) {
            return null;
        }
        String type = contentType.toLowerCase(Locale.ROOT);
        // "mpegurl" matches HLS playlist types such as audio/mpegurl. This check runs before the
        // audio one, so those count as video. Any other type, image/png for example, returns null.
        if (type.startsWith("video/") || type.contains("mpegurl")) {
            return WebSniffer.VIDEO;
        }
        return type.startsWith("audio/") ? WebSniffer.AUDIO : null;
    }
}
