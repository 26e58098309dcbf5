package androidx.constraintlayout.core.state;

import android.view.View;

import com.dradadex.download.utils.UiUtils;
import com.dradadex.xk.adapter.KgMoreClickListener;
import com.dradadex.xk.base.AdapterItemClickListener;
import com.google.android.material.slider.LabelFormatter;

/**
 * The app's merged listeners that hold nothing but their kind: 15, the more button of a MusicKgAdapter row, and 16,
 * the row click of five lists (HlxApp, VxatApp, wallpaper, music and QQ privilege), take no action; 20, the more
 * button of a MusicKgAdapter row, takes no action; 22 labels the music player's seek bar with the position as a
 * duration.
 */
public final class ufeafufeb5u62aufedd implements AdapterItemClickListener, KgMoreClickListener, LabelFormatter {
    public final int kind;

    public ufeafufeb5u62aufedd(int kind) {
        this.kind = kind;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
    }

    @Override
    public void onMoreClick(View view, int position, Object item) {
    }

    @Override
    public String getFormattedValue(float value) {
        return UiUtils.formatDuration((long) value);
    }
}
