/*
 * Adapts a single DialogInterface.OnClickListener type to ten different screens. The constructor
 * stores an integer mode and a target object, and onClick uses the mode to pick which activity's
 * static handler receives the target along with the dialog and the clicked index. Both fields are
 * final, so one instance stays bound to one handler for its whole life. If the mode and the
 * target's type disagree, the cast throws ClassCastException when the dialog is clicked, not when
 * the listener is built.
 */
package com.dradadex.app;

import android.content.DialogInterface;

import com.dradadex.xk.activity.tools.MusicNeteaseActivity;
import com.dradadex.xk.activity.tools.MusicQqActivity;

/**
 * Routes a dialog click to a static handler chosen by mode. target must be the type cast in that
 * branch.
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick. Only 0 through 9 reach a handler; any other value makes a
     * click do nothing.
     */
    public final int mode;

    public final Object target;

    @Override
    public final void onClick(DialogInterface p1, int p2) {
        // p1 and p2 pass through unchanged, so each handler sees the dialog and the index Android
        // reports for the click, for example 0 for the first item of a list dialog.
        switch (mode) {
            case 0:
                BuyerWeifareActivity.onApiSelected((BuyerWeifareActivity) target, p1, p2);
                return;
            case 1:
                FirstActivity.finishApp((FirstActivity) target, p1, p2);
                return;
            case 2:
                QqBindingActivity.onApiChosen((QqBindingActivity) target, p1, p2);
                return;
            case 3:
                RandomBeautiesActivity.onDialogClick((RandomBeautiesActivity) target, p1, p2);
                return;
            case 4:
                SearchAppActivity.onChooseDialogClick((SearchAppActivity) target, p1, p2);
                return;
            case 5:
                ShortVideoActivity.onApiSelected((ShortVideoActivity) target, p1, p2);
                return;
            case 6:
                VideoParseActivity.onDialogClick((VideoParseActivity) target, p1, p2);
                return;
            case 7:
                VideoParseBrowserActivity.forwardMovieSelected((VideoParseBrowserActivity) target, p1, p2);
                return;
            case 8:
                MusicNeteaseActivity.onDialogClick((MusicNeteaseActivity) target, p1, p2);
                return;
            case 9:
                MusicQqActivity.onDialogClick((MusicQqActivity) target, p1, p2);
                return;
            default:
                // Modes above 9 were the colour picker library's own button code; nothing constructs them.
                return;
        }
    }

    /**
     * The mode comes first, then the target. Nothing is checked here, so a mismatched pair only
     * surfaces on the first click.
     */
    public DialogClickListener2(int c, Object activity) {
        this.mode = c;
        this.target = activity;
    }
}
