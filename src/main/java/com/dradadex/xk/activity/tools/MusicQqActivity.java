/*
 * Searches songs by keyword and plays a chosen one with a progress bar on the screen; the network
 * callbacks reach the list, the current song's data, the player, the handler and the request
 * values through static getters and setters. search() enqueues MusicQqCallback, playSong enqueues
 * MusicQqResponseCallback for one song mid, and setMap shows a song's fields in an alert dialog.
 * Once posted, updateProgress reposts itself every second until onDestroy cancels it and releases
 * the single player.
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
import com.dradadex.xk.databinding.ActivityMusicQqBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Music search of the second source: a keyword gives a song list; a tapped song plays in the bar below it
 * (MusicQqResponseCallback); a song's "more" shows its details.
 */
public class MusicQqActivity extends BaseActivity<ActivityMusicQqBinding> {
    /**
     * Search results; replaced wholesale through setList, never edited in this class.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Data of the current song, exposed through getMusicData and replaced through setMusicData.
     */
    private HashMap<String, Object> musicData = new HashMap<>();
    /**
     * Raw map of the last song details; setMap replaces it and may store null.
     */
    private HashMap map = new HashMap();
    /**
     * One player is reused for every song and released only in onDestroy; the callbacks reach it
     * through getPlayer.
     */
    private final MediaPlayer player = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks with it stops every pending progress tick.
     */
    private final Runnable progressRunnable = this::updateProgress;
    /**
     * The last details dialog made by setMap; getDialog and getDismissDialog return this same
     * field.
     */
    private AlertDialog dialog;
    // The source's address and request parameters are hidden in the build.
    private final String baseUrl = "";
    private final String requestParam = "";

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.textInputLayout1.getEditText().addTextChangedListener(new ToolTextWatcher(this, 8));
        // Both the editor action and the end icon run search; true marks the action handled even
        // when nothing is sent.
        binding.textInputLayout1.getEditText().setOnEditorActionListener((v, actionId, event) -> search());
        binding.textInputLayout1.setEndIconOnClickListener(v -> search());
    }

    private boolean search() {
        String keyword = String.valueOf(binding.textInputLayout1.getEditText().getText());
        // An empty keyword shows an error on the field and sends no request.
        if (TextUtils.isEmpty(keyword)) {
            // The prompt's text is hidden in the build.
            binding.textInputLayout1.setError("");
            return true;
        }
        ActivityCallback.hideKeyboard(binding.textInputLayout1);
        UiUtils.showLoadingDialog(this);
        // The search address is hidden in the build.
        ActivityCallback.request("" + keyword, null, null).enqueue(new MusicQqCallback(this));
        return true;
    }

    private void updateProgress() {
        // The maximum is read again on every tick, so a duration that becomes known after
        // preparing is used; position 90000 of a 180000 ms song fills half the bar.
        binding.progressBar.setMax(player.getDuration());
        binding.progressBar.setProgress(player.getCurrentPosition());
        // Reposting itself every 1000 ms keeps the loop going until removeCallbacks cancels it.
        handler.postDelayed(progressRunnable, 1000);
    }

    /** Looks up the song {@code mid}; MusicQqResponseCallback shows and plays it. */
    public static void playSong(MusicQqActivity activity, String mid, String name) {
        // The loading dialog is shown before the song request is enqueued.
        UiUtils.showLoadingDialog(activity);
        // The song's address is hidden in the build.
        ActivityCallback.request("" + mid, null, null).enqueue(new MusicQqResponseCallback(activity));
    }

    /** The details of a song (its "more" request): each field on a line. */
    public static void setMap(MusicQqActivity activity, HashMap map) {
        activity.map = map;
        // A null map is still stored, but no dialog appears.
        if (map == null) return;
        StringBuilder text = new StringBuilder();
        for (Object entry : map.entrySet()) {
            // Each entry becomes one key: value line; a map of name A and singer B gives two
            // lines, in the HashMap's unspecified order.
            text.append(((Map.Entry) entry).getKey()).append(": ").append(((Map.Entry) entry).getValue()).append('\n');
        }
        // trim() drops the newline after the last line; every call creates a new dialog and
        // overwrites the stored one.
        activity.dialog = new MaterialAlertDialogBuilder(activity)
                .setMessage(text.toString().trim())
                .setPositiveButton(android.R.string.ok, new DialogClickListener2(9, activity))
                .show();
    }

    /**
     * Dismisses the dialog it is given, whichever button which names.
     */
    public static void onDialogClick(MusicQqActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static String formatSliderLabel(MusicQqActivity activity, float value) {
        return UiUtils.formatDuration((long) value);
    }

    public static ArrayList<HashMap<String, Object>> getList(MusicQqActivity activity) {
        return activity.list;
    }

    public static void setList(MusicQqActivity activity, ArrayList<HashMap<String, Object>> list) {
        activity.list = list;
    }

    public static HashMap<String, Object> getMusicData(MusicQqActivity activity) {
        return activity.musicData;
    }

    public static void setMusicData(MusicQqActivity activity, HashMap<String, Object> musicData) {
        activity.musicData = musicData;
    }

    public static MediaPlayer getPlayer(MusicQqActivity activity) {
        return activity.player;
    }

    public static Handler getHandler(MusicQqActivity activity) {
        return activity.handler;
    }

    public static Runnable getProgressRunnable(MusicQqActivity activity) {
        return activity.progressRunnable;
    }

    public static AlertDialog getDialog(MusicQqActivity activity) {
        return activity.dialog;
    }

    public static AlertDialog getDismissDialog(MusicQqActivity activity) {
        return activity.dialog;
    }

    public static String getBaseUrl(MusicQqActivity activity) {
        return activity.baseUrl;
    }

    public static String getRequestParam(MusicQqActivity activity) {
        return activity.requestParam;
    }

    @Override
    protected void onDestroy() {
        // The loop is cancelled before release, so a pending tick cannot read a released player.
        handler.removeCallbacks(progressRunnable);
        player.release();
        super.onDestroy();
    }
}
