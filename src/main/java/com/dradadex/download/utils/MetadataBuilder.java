package com.dradadex.download.utils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Percent-encodes the text that a request URL carries as a parameter value. */
public final class MetadataBuilder {
    public static final MetadataBuilder INSTANCE = new MetadataBuilder();

    private MetadataBuilder() {
    }

    public static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
