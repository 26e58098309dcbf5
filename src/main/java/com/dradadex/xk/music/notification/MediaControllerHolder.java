package com.dradadex.xk.music.notification;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.app.DialogShowListener;
import com.dradadex.app.VideoParseBrowserActivity;
import com.dradadex.app.VideoParseData;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.xk.activity.tools.LedActivity;
import com.dradadex.xk.activity.tools.PictureWaterActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import videoparse.VideoParser;

/**
 * Holds the music screen's media controller for the list's click listeners (getInstance), and is the
 * seek-bar listener of the LED screen (kind 6: text speed) and of the watermark screen (kind 8), and hears the video
 * parse of the browser screen (kind 5: the result dialog, its buttons set up by DialogShowListener kind 3).
 */
public final class MediaControllerHolder implements DiscreteSeekBar.OnProgressChangeListener, VideoParser.Listener {
    private static MediaControllerHolder instance;

    /** The MediaControllerCompat connected to MediaService. */
    public Object mediaController;
    public final int kind;
    public final Object activity;
    public final Object host;

    public MediaControllerHolder(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
        this.host = activity;
    }

    public static synchronized MediaControllerHolder getInstance() {
        if (instance == null) instance = new MediaControllerHolder(0, null);
        return instance;
    }

    // Hidden string: gives "" at run time, as the tree's other decoders do.
    public static String decodeString(String hex) {
        return "";
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        if (kind == 6) ((LedActivity) activity).binding.mv.setTextSpeed(value);
        else if (kind == 8) PictureWaterActivity.refreshWatermark((PictureWaterActivity) activity);
    }

    // Hidden string: gives "" at run time, as the tree's other decoders do.
    public static String decodeHex(String hex) {
        return "";
    }

    @Override
    public void onParsed(VideoParseData.Entry result) {
        VideoParseBrowserActivity activity = (VideoParseBrowserActivity) host;
        UiUtils.loadingDialog.dismiss();
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity).setPositiveButton(decodeHex(""), null)
                .setNegativeButton(decodeHex(""), null).setNeutralButton(decodeHex(""), null).create();
        dialog.setTitle(decodeHex(""));
        dialog.setMessage(result.getUrl());
        dialog.setOnShowListener(new DialogShowListener(this, dialog, result, 3));
        dialog.show();
    }

    @Override
    public void onParseFailed() {
        UiUtils.loadingDialog.dismiss();
        Toast.makeText((VideoParseBrowserActivity) host, decodeHex(""), Toast.LENGTH_SHORT).show();
    }

    /** The decoder's constants are not in the tree: its texts stay hidden (""). */
    public static String decodeXorString(String hex) {
        return "";
    }
}
