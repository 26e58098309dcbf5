package seekbar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/** A DiscreteSeekBar listener that is told only which bar moved; each implementer overrides what it needs. */
public interface SeekBarListener extends DiscreteSeekBar.OnProgressChangeListener {
    void onProgressChanged(DiscreteSeekBar seekBar);

    default void onStartTrackingTouch() {
    }

    default void onStopTrackingTouch() {
    }

    @Override
    default void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        onProgressChanged(seekBar);
    }

    @Override
    default void onStartTrackingTouch(DiscreteSeekBar seekBar) {
        onStartTrackingTouch();
    }

    @Override
    default void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        onStopTrackingTouch();
    }
}
