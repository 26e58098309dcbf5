package overlay;

/** A show or hide task of {@link SharedOverlay}, posted on its anchor view. */
public interface DelayedTask extends Runnable {
}
