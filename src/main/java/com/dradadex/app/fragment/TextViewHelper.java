package com.dradadex.app.fragment;

import android.content.Context;
import android.widget.TextView;

/** Text helpers of OneFragment. */
final class TextViewHelper {
    private TextViewHelper() {
    }

    /** A title followed by a count, as the "recently updated" heading shows its number of apps. */
    static final class CountTitle {
        /** The heading's words, hidden in the build like OneFragment's other texts. */
        private static final String TITLE = "";

        private CountTitle() {
        }

        static void bind(Context context, TextView title, int count) {
            title.setText(TITLE + count);
        }
    }
}
