package com.dradadex.xk.widget;

/**
 * Receives the HTML of the page that a {@link KWebView} has loaded ("" when the page failed).
 * Returning true marks the page as handled, so later finishes of the same load are not reported.
 */
public interface TextChangeListener {
    boolean onTextChange(String html);
}
