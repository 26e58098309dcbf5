package theme;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.android.material.color.MaterialColors;

/** Colours of the current theme. */
public final class ThemeColorUtils {
    private ThemeColorUtils() {
    }

    /** The theme's colour for {@code attr}, else the colour resource {@code fallbackColorRes}. */
    public static int getThemeColor(Context context, int attr, int fallbackColorRes) {
        return MaterialColors.getColor(context, attr, ContextCompat.getColor(context, fallbackColorRes));
    }
}
