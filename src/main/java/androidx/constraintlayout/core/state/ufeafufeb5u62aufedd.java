package androidx.constraintlayout.core.state;

import android.view.View;

import com.dradadex.xk.adapter.KgMoreClickListener;
import com.dradadex.xk.base.AdapterItemClickListener;

/**
 * The app's merged listeners that hold nothing but their kind: 15, the more button of a MusicKgAdapter row, and 16,
 * the row click of five lists (HlxApp, VxatApp, wallpaper, music and QQ privilege), take no action.
 */
public final class ufeafufeb5u62aufedd implements AdapterItemClickListener, KgMoreClickListener {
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
}
