/*
 * One object serves two GameSearchActivity callbacks: result-list item clicks go to _Listener with
 * the item cast to a map, and text-change events carrying page HTML go to _onEditorAction, whose
 * boolean is returned as is.
 */
package com.dradadex.xk.activity.tools;

import android.view.View;

import com.dradadex.xk.base.AdapterItemClickListener;
import com.dradadex.xk.widget.TextChangeListener;

import java.util.HashMap;

/** GameSearchActivity's result clicks, and the page its hidden web view has loaded. */
public final class ItemClickListener implements AdapterItemClickListener, TextChangeListener {
    public final GameSearchActivity activity;

    public ItemClickListener(GameSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the HashMap type is checked at the cast; its String and Object parameters are not, so
     * mismatched keys show up later inside _Listener.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(View view, int position, Object item) {
        activity._Listener(view, (HashMap<String, Object>) item, position);
    }

    @Override
    public boolean onTextChange(String html) {
        return activity._onEditorAction(html);
    }
}
