package overlay;

/** A show or hide task of {@link Disposable}, posted on its anchor view. */
public interface DelayedTask extends Runnable {
}
