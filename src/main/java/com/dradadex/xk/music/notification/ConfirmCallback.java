package com.dradadex.xk.music.notification;

import android.view.View;

import com.dradadex.xk.activity.tools.FontSizeActivity;
import com.dradadex.xk.activity.tools.PermissionDialog;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * A listener shared by several screens; the kind tells whose: 6 is FontSizeActivity's permission answer, 7 the blur
 * screen's seek bar, whose value is read when the blur runs. It also holds the playback service's media session
 * (getInstance).
 */
public final class ConfirmCallback implements PermissionDialog.OnConfirmListener, DiscreteSeekBar.OnProgressChangeListener {
    private static ConfirmCallback instance;

    /** The MediaSessionCompat of MediaService. */
    public Object session;
    public final int kind;
    public final Object target;

    public ConfirmCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public static synchronized ConfirmCallback getInstance() {
        if (instance == null) instance = new ConfirmCallback(0, null);
        return instance;
    }

    @Override
    public void onConfirm(String permission, boolean granted) {
        if (kind == 6 && granted) {
            ((FontSizeActivity) target).binding.qxCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
    }
}
