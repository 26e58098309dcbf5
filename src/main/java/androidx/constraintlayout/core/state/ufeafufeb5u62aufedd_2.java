package androidx.constraintlayout.core.state;

import android.view.View;

import com.dradadex.download.utils.UiUtils;
import com.dradadex.xk.adapter.KgMoreClickListener;
import com.google.android.material.slider.LabelFormatter;

/**
 * The rest of the stateless merged listeners (see {@link ufeafufeb5u62aufedd}): 20, the more button of a
 * MusicKgAdapter row, takes no action; 22 labels the music player's seek bar with the position as a duration.
 */
public final class ufeafufeb5u62aufedd_2 implements KgMoreClickListener, LabelFormatter {
    public final int kind;

    public ufeafufeb5u62aufedd_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMoreClick(View view, int position, Object item) {
    }

    @Override
    public String getFormattedValue(float value) {
        return UiUtils.formatDuration((long) value);
    }
}
