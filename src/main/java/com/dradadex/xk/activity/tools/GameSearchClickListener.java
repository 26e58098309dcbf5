/*
 * Routes clicks for GameSearchActivity to one of two handlers, chosen by the int given at
 * construction.
 */
package com.dradadex.xk.activity.tools;

import android.view.View;

public final class GameSearchClickListener implements View.OnClickListener {
    public final int position;
    public final GameSearchActivity activity;


    public GameSearchClickListener(GameSearchActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Position 0 goes to the navigation handler; every other value, negatives included, goes
        // to the search handler.
        switch (position) {
            case 0:
                activity._onNavigationClick(view);
                return;
            default:
                activity._onSearchClick(view);
                return;
        }
    }
}
