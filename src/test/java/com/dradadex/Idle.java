package com.dradadex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper while a condition holds, for five seconds at most: OkHttp's and the workers' answers arrive there. */
public final class Idle {
    public static void whileTrue(BooleanSupplier busy) throws InterruptedException {
        for (int i = 0; i < 500 && busy.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
