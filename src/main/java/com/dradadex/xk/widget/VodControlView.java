/*
 * Acts as the player's bottom control component, reacting to play states, full-screen changes,
 * lock and visibility, and taking periodic progress from the ControlWrapper passed to attach. The
 * view fields are public and are assigned by the owner, and the callbacks use them, so the fields
 * and attach must be set before the player reports anything. While the user drags the seek bar,
 * progress updates are ignored, and the seek happens only when the drag ends.
 */
package com.dradadex.xk.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradadex.rjk.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Bottom control bar of the video parse player: play/pause, elapsed and total time, a seek bar,
 * speed and proportion buttons and the full-screen toggle; a thin progress line shows while the
 * bar is hidden. The owner inflates {@link #getLayoutId()} into it and assigns the views.
 */
public class VodControlView extends FrameLayout
        implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public boolean showSpeedButton;
    public boolean showProportionButton;
    public boolean showFullscreenButton;

    public ImageView fullscreenButton;
    public LinearLayout bottomContainer;
    public SeekBar seekBar;
    public TextView totalTimeView;
    public TextView currTimeView;
    public ImageView playButton;
    public ProgressBar bottomProgress;
    public TextView speedButton;
    public TextView proportionButton;

    private ControlWrapper controlWrapper;
    private boolean dragging;

    public VodControlView(Context context) {
        super(context);
    }

    public VodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLayoutId() {
        return R.layout.layout_vod_control_view;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Showing the controls hides the thin bottom progress line, and hiding them brings the
        // line back; the same animation is used either way.
        if (isVisible) {
            bottomContainer.setVisibility(VISIBLE);
            if (anim != null) bottomContainer.startAnimation(anim);
            bottomProgress.setVisibility(GONE);
        } else {
            bottomContainer.setVisibility(GONE);
            if (anim != null) bottomContainer.startAnimation(anim);
            bottomProgress.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            // The idle and completed states also reset both bars, so a replay starts from an empty
            // track.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                break;
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                playButton.setSelected(true);
                setVisibility(VISIBLE);
                // When playback starts, the bar or the thin line appears depending on whether the
                // controls are showing, and progress polling begins.
                bottomContainer.setVisibility(controlWrapper.isShowing() ? VISIBLE : GONE);
                bottomProgress.setVisibility(controlWrapper.isShowing() ? GONE : VISIBLE);
                controlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                playButton.setSelected(false);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                playButton.setSelected(controlWrapper.isPlaying());
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Button visibility comes from the public flags, read on each player-state change, so a
        // new flag value takes effect at the next change.
        fullscreenButton.setSelected(playerState == VideoView.PLAYER_FULL_SCREEN);
        fullscreenButton.setVisibility(showFullscreenButton ? VISIBLE : GONE);
        speedButton.setVisibility(showSpeedButton ? VISIBLE : GONE);
        proportionButton.setVisibility(showProportionButton ? VISIBLE : GONE);
    }

    @Override
    public void setProgress(int duration, int position) {
        // Updates are skipped during a drag, so polling does not move the thumb away from the
        // finger.
        if (dragging) return;
        if (duration > 0) {
            seekBar.setEnabled(true);
            // The position is scaled to the seek bar's max: a duration of 200 000 ms, a position
            // of 50 000 and a max of 1000 give a progress of 250.
            int progress = (int) (position * 1.0 / duration * seekBar.getMax());
            seekBar.setProgress(progress);
            bottomProgress.setProgress(progress);
        } else {
            // A duration of 0 or less disables seeking, and the bars keep their last progress.
            seekBar.setEnabled(false);
        }
        int buffered = controlWrapper.getBufferedPercentage();
        // A buffer of 95 % or more fills the secondary track; below that, the value is scaled, so
        // 40 % of a max of 1000 gives 400.
        int secondary = buffered >= 95 ? seekBar.getMax() : buffered * seekBar.getMax() / 100;
        seekBar.setSecondaryProgress(secondary);
        bottomProgress.setSecondaryProgress(secondary);
        totalTimeView.setText(PlayerUtils.stringForTime(duration));
        currTimeView.setText(PlayerUtils.stringForTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bar and shows the thin line, and unlocking does the reverse, both
        // without animation.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onClick(View v) {
        if (v == fullscreenButton) {
            Activity activity = PlayerUtils.scanForActivity(getContext());
            controlWrapper.toggleFullScreen(activity);
        } else if (v == playButton) {
            controlWrapper.togglePlay();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) return;
        // Only user drags update the elapsed label, which shows the time under the thumb before
        // any seek.
        long position = controlWrapper.getDuration() * progress / seekBar.getMax();
        currTimeView.setText(PlayerUtils.stringForTime((int) position));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Polling and auto-hide stop, so the bar stays visible and still during the drag.
        dragging = true;
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The thumb's position is converted back to milliseconds, so progress 250 of 1000 on a 200
        // 000 ms video seeks to 50 000. Polling and auto-hide then restart.
        long position = controlWrapper.getDuration() * seekBar.getProgress() / seekBar.getMax();
        controlWrapper.seekTo(position);
        dragging = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }
}
