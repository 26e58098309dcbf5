package androidx.constraintlayout.core.state;

import com.dradadex.download.utils.UiUtils;
import com.google.android.material.slider.LabelFormatter;

/**
 * The app's merged label formatter that holds nothing but its kind: 22, the seek bar of the music
 * player (MusicActivity), shows its value, a position in milliseconds, as a time.
 */
public final class ufeafufeb5u62aufedd_2 implements LabelFormatter {
    public final int kind;

    public ufeafufeb5u62aufedd_2(int kind) {
        this.kind = kind;
    }

    @Override
    public String getFormattedValue(float value) {
        return UiUtils.formatDuration((long) value);
    }
}
