package callbacks;

import com.dradadex.xk.activity.tools.LedActivity;
import com.dradadex.xk.activity.tools.PictureWaterActivity;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/** Seek-bar listener of two screens: kind 6 sizes LedActivity's banner text, kind 9 redraws PictureWaterActivity's watermark. */
public final class SeekProgressListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final int kind;
    public final Object target;

    public SeekProgressListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        if (kind == 6) {
            // as LedActivity sizes it at start: half the bar's value
            ((LedActivity) target).binding.mv.setTextSize(value >> 1);
        } else {
            PictureWaterActivity.refreshWatermark((PictureWaterActivity) target);
        }
    }
}
