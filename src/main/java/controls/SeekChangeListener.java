/*
 * Copies each slider value, whether set by the user or by code, into the progress ring of the
 * binding reached through the callback's this$0 field, truncated to an int.
 */
package controls;

import androidx.annotation.NonNull;

import com.dradadex.xk.music.activity.MusicControllerCallback;
import com.google.android.material.slider.Slider;

/** Mirrors the seek bar's position in the mini player's progress ring. */
public final class SeekChangeListener implements Slider.OnChangeListener {
    public final MusicControllerCallback callback;

    public SeekChangeListener(MusicControllerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        callback.this$0.binding.progressCircular.setProgress((int) value);
    }
}
