/*
 * Starts an AutoTransition on the given root so that view changes made right after the call are
 * animated. The root must be a ViewGroup, or the cast throws.
 */
package com.dradadex.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

/** Animates the next change of a screen's views. */
public final class ViewTransitions {
    private ViewTransitions() {
    }

    public static void animate(View root) {
        TransitionManager.beginDelayedTransition((ViewGroup) root, new AutoTransition());
    }
}
