package overlay;

import android.view.View;
import android.webkit.WebView;

/**
 * The shared overlay that a screen may leave behind (its web view, pending show/hide tasks and their anchor);
 * VideoDetailsActivity releases it when it closes. Nothing in the app sets {@link #instance} yet.
 */
public final class SharedOverlay {
    public static SharedOverlay instance;

    public WebView webView;
    public Object listener;
    public Object adapter;
    public Object data;
    public DelayedTask showTask;
    public DelayedTask hideTask;
    public View anchorView;
    public Object cache;
    public Object loader;
}
