package com.dradadex.xk.activity.tools;

/** PictureHideActivity's side of PictureHideTask, ProgressUpdateRunnable and the media-scan listener. */
public final class PictureHideHelper {
    public final PictureHideActivity activity;

    public PictureHideHelper(PictureHideActivity activity) {
        this.activity = activity;
    }

    /** The decoder's constants are not in the tree: its texts stay hidden (""). */
    public static String decodeString(String hex) {
        return "";
    }

    public static String decode(String hex) {
        return decodeString(hex);
    }
}
