package com.dradadex.xk.music.notification;

import android.view.View;

import com.dradadex.xk.activity.tools.FontSizeActivity;
import com.dradadex.xk.activity.tools.PermissionDialog;

/** A listener shared by several screens; the kind tells whose: 6 is FontSizeActivity's permission answer. */
public class ConfirmCallback implements PermissionDialog.OnConfirmListener {
    private final int kind;
    private final Object target;

    public ConfirmCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm(String permission, boolean granted) {
        if (kind == 6 && granted) {
            ((FontSizeActivity) target).binding.qxCard.setVisibility(View.GONE);
        }
    }
}
