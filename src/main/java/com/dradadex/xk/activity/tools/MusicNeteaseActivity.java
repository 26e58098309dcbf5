/*
 * Searches songs by keyword and plays a chosen one with a progress bar on the screen; the network
 * callbacks reach the player, handler, dialog and request values through the static getters.
 * search() enqueues NeteaseSearchCallback, playSong enqueues MusicNeteaseCallback for one song id,
 * and setMap shows a song's fields in an alert dialog. Once posted, updateProgress reposts itself
 * every second; onDestroy cancels it and releases the single player.
 */
package com.dradadex.xk.activity.tools;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dradadex.app.ActivityCallback;
import com.dradadex.app.DialogClickListener2;
import com.dradadex.app.ToolTextWatcher;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityMusicNeteaseBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Music search of the third source: a keyword gives a song list (NeteaseSearchCallback); a tapped song plays in
 * the bar below (MusicNeteaseCallback); a song's "more" shows its details.
 */
public class MusicNeteaseActivity extends BaseActivity<ActivityMusicNeteaseBinding> {
    /**
     * Raw map of the last song details; setMap replaces it and may store null.
     */
    private HashMap map = new HashMap();
    /**
     * A single player serves every song, reached by the callbacks through getPlayer and released
     * only in onDestroy.
     */
    private final MediaPlayer player = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removing it from the handler returned by getHandler cancels the
     * whole loop.
     */
    private final Runnable progressRunnable = this::updateProgress;
    /**
     * Holds the last details dialog made by setMap; getDialog and getDismissDialog both return
     * this same field.
     */
    private AlertDialog dialog;
    // The source's address and request parameters are hidden in the build.
    private final String baseUrl = "";
    private final String urlParam = "";
    private final String requestParam = "";

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.textInputLayout1.getEditText().addTextChangedListener(new ToolTextWatcher(this, 7));
        // Both the editor action and the end icon search; true reports the action handled either
        // way.
        binding.textInputLayout1.getEditText().setOnEditorActionListener((v, actionId, event) -> search());
        binding.textInputLayout1.setEndIconOnClickListener(v -> search());
    }

    private boolean search() {
        String keyword = String.valueOf(binding.textInputLayout1.getEditText().getText());
        // An empty keyword stops here with a field error, and no request is sent.
        if (TextUtils.isEmpty(keyword)) {
            // The prompt's text is hidden in the build.
            binding.textInputLayout1.setError("");
            return true;
        }
        ActivityCallback.hideKeyboard(binding.textInputLayout1);
        UiUtils.showLoadingDialog(this);
        // The search address is hidden in the build.
        ActivityCallback.request("" + keyword, null, null).enqueue(new NeteaseSearchCallback(this));
        return true;
    }

    private void updateProgress() {
        // The maximum is re-read on every tick, so a duration known only after preparing is picked
        // up; a 200000 ms song at position 50000 shows a quarter-full bar.
        binding.progressBar.setMax(player.getDuration());
        binding.progressBar.setProgress(player.getCurrentPosition());
        // Reposting makes a one-second loop that ends only through removeCallbacks.
        handler.postDelayed(progressRunnable, 1000);
    }

    /** Looks up the song {@code id}; MusicNeteaseCallback shows and plays it. */
    public static void playSong(MusicNeteaseActivity activity, String id, String name) {
        // The loading dialog and the status view's loading state are both shown before the song
        // request goes out.
        UiUtils.showLoadingDialog(activity);
        activity.binding.multipleStatusView.showLoading();
        // The song's address is hidden in the build.
        ActivityCallback.request("" + id, null, null).enqueue(new MusicNeteaseCallback(activity));
    }

    /** The details of a song (its "more" request): each field on a line. */
    public static void setMap(MusicNeteaseActivity activity, HashMap map) {
        activity.map = map;
        // A null map is stored, but no dialog is shown.
        if (map == null) return;
        StringBuilder text = new StringBuilder();
        for (Object entry : map.entrySet()) {
            // Each entry becomes a key: value line, so a map of name A and singer B gives two
            // lines, in the HashMap's unspecified iteration order.
            text.append(((Map.Entry) entry).getKey()).append(": ").append(((Map.Entry) entry).getValue()).append('\n');
        }
        // trim() removes the newline after the last entry; each call builds a new dialog and
        // overwrites the stored one.
        activity.dialog = new MaterialAlertDialogBuilder(activity)
                .setMessage(text.toString().trim())
                .setPositiveButton(android.R.string.ok, new DialogClickListener2(8, activity))
                .show();
    }

    /**
     * Dismisses the dialog it is given, whichever button which names.
     */
    public static void onDialogClick(MusicNeteaseActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static String formatSliderLabel(MusicNeteaseActivity activity, float value) {
        return UiUtils.formatDuration((long) value);
    }

    public static MediaPlayer getPlayer(MusicNeteaseActivity activity) {
        return activity.player;
    }

    public static Handler getHandler(MusicNeteaseActivity activity) {
        return activity.handler;
    }

    public static Runnable getProgressRunnable(MusicNeteaseActivity activity) {
        return activity.progressRunnable;
    }

    public static AlertDialog getDialog(MusicNeteaseActivity activity) {
        return activity.dialog;
    }

    public static AlertDialog getDismissDialog(MusicNeteaseActivity activity) {
        return activity.dialog;
    }

    public static String getBaseUrl(MusicNeteaseActivity activity) {
        return activity.baseUrl;
    }

    public static String getUrlParam(MusicNeteaseActivity activity) {
        return activity.urlParam;
    }

    public static String getRequestParam(MusicNeteaseActivity activity) {
        return activity.requestParam;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the loop before release keeps updateProgress from touching a released player.
        handler.removeCallbacks(progressRunnable);
        player.release();
        super.onDestroy();
    }
}
