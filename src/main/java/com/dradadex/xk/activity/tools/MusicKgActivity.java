/*
 * Searches songs by keyword and plays a chosen one in a bottom sheet with a seek slider. search()
 * sends the request to MusicKgCallback; playSong builds the sheet once, then resets the single
 * MediaPlayer, prepares the new URL asynchronously and starts it when ready. A main-thread handler
 * reruns updateProgress every second while a song plays; closing the sheet, onPlayCompletion and
 * onDestroy all cancel that loop, and only onDestroy releases the player.
 */
package com.dradadex.xk.activity.tools;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.core.view.inputmethod.ufeddu628u640u642_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dradadex.app.ActivityCallback;
import com.dradadex.app.ToolTextWatcher;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityMusicKgBinding;
import com.dradadex.xk.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/** Music search of the first source: a keyword gives a song list; a tapped song plays in a bottom sheet. */
public class MusicKgActivity extends BaseActivity<ActivityMusicKgBinding> {
    /**
     * Search results; replaced wholesale through setList rather than edited in this class.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * One player is reused for every song: reset before each new source and released only in
     * onDestroy.
     */
    private final MediaPlayer player = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly the posts made with it.
     */
    private final Runnable progressRunnable = this::updateProgress;
    /**
     * Created by the first playSong and kept for the activity's life, so its listeners are
     * attached only once.
     */
    private BottomSheetDialog dialog;
    private DialogMusicPlayBinding playBinding;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.textInputLayout1.getEditText().addTextChangedListener(new ToolTextWatcher(this, 6));
        // The editor action and the end icon both run search; returning true marks the action
        // handled even when the keyword is empty.
        binding.textInputLayout1.getEditText().setOnEditorActionListener((v, actionId, event) -> search());
        binding.textInputLayout1.setEndIconOnClickListener(v -> search());
        player.setOnCompletionListener(new MusicCompletionListener(0, this));
    }

    private boolean search() {
        String keyword = String.valueOf(binding.textInputLayout1.getEditText().getText());
        // An empty keyword sends no request and shows an error on the field instead.
        if (TextUtils.isEmpty(keyword)) {
            // The prompt's text is hidden in the build.
            binding.textInputLayout1.setError("");
            return true;
        }
        ActivityCallback.hideKeyboard(binding.textInputLayout1);
        UiUtils.showLoadingDialog(this);
        // The search address is hidden in the build.
        ActivityCallback.request("" + keyword, null, null).enqueue(new MusicKgCallback(this));
        return true;
    }

    private void updateProgress() {
        // The position is capped at the slider's maximum to stay inside its range; for example
        // 185200 ms on a track whose maximum is 185000 sets 185000.
        playBinding.seekbar.setValue(Math.min(player.getCurrentPosition(), playBinding.seekbar.getValueTo()));
        // Reposting itself makes a one-second loop that runs until removeCallbacks cancels it.
        handler.postDelayed(progressRunnable, 1000);
    }

    /** Plays the song at {@code url} in the player sheet, with its name and singer. */
    public static void playSong(MusicKgActivity activity, String name, String singer, String url, String cover) {
        // Only the first call builds the sheet; later calls reuse it and just update the text and
        // the source.
        if (activity.dialog == null) {
            activity.playBinding = DialogMusicPlayBinding.inflate(LayoutInflater.from(activity));
            activity.dialog = new BottomSheetDialog(activity, R.style.BottomSheetEdit);
            activity.dialog.setContentView(activity.playBinding.getRoot());
            // Closing the sheet stops the progress loop and resets the player, so the song stops
            // with the sheet.
            activity.dialog.setOnDismissListener(d -> {
                activity.handler.removeCallbacks(activity.progressRunnable);
                activity.player.reset();
            });
            activity.playBinding.seekbar.setLabelFormatter(new ufeddu628u640u642_2(22, activity));
            // Only user drags seek; the progress loop's setValue calls also fire this listener,
            // but with fromUser false.
            activity.playBinding.seekbar.addOnChangeListener((slider, value, fromUser) -> {
                if (fromUser) activity.player.seekTo((int) value);
            });
            activity.playBinding.button1.setOnClickListener(v -> activity.dialog.dismiss());
        }
        activity.playBinding.title.setText(name);
        activity.playBinding.subTitle.setText(singer);
        // The slider returns to 0 before the new song loads, so the previous song's position is
        // not left showing.
        activity.playBinding.seekbar.setValue(0);
        activity.dialog.show();
        try {
            // The old loop is cancelled and the player reset first because setDataSource is only
            // valid on an idle player; without reset the second song would throw
            // IllegalStateException.
            activity.handler.removeCallbacks(activity.progressRunnable);
            activity.player.reset();
            activity.player.setDataSource(url);
            activity.player.setOnPreparedListener(mp -> {
                // The slider's maximum becomes the track length, at least 1, so the range is never
                // empty when the duration is 0 or -1 for a stream.
                activity.playBinding.seekbar.setValueTo(Math.max(1, mp.getDuration()));
                mp.start();
                activity.handler.post(activity.progressRunnable);
            });
            activity.player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when a song ends: the loop stops and the slider returns to 0, while the player stays
     * completed until the next playSong resets it.
     */
    public static void onPlayCompletion(MusicKgActivity activity, MediaPlayer mediaPlayer) {
        activity.handler.removeCallbacks(activity.progressRunnable);
        activity.playBinding.seekbar.setValue(0);
    }

    public static String formatSliderLabel(MusicKgActivity activity, float value) {
        // The slider value is a position in milliseconds, cast to long for UiUtils.formatDuration.
        return UiUtils.formatDuration((long) value);
    }

    public static ArrayList<HashMap<String, Object>> getList(MusicKgActivity activity) {
        return activity.list;
    }

    public static void setList(MusicKgActivity activity, ArrayList<HashMap<String, Object>> list) {
        activity.list = list;
    }

    @Override
    protected void onDestroy() {
        // The loop is cancelled before release, so a pending updateProgress cannot call into a
        // released player.
        handler.removeCallbacks(progressRunnable);
        player.release();
        super.onDestroy();
    }
}
