package com.dradadex.app;

import android.content.Context;
import android.content.Intent;

/** Opens the screens of the tool menu (com.bumptech.glide.AppHelpers handleMenuAction). */
public final class AppUtils {
    private AppUtils() {
    }

    public static void openActivity(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }
}
