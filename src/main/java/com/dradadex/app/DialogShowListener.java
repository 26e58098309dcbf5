/*
 * Wires up dialogs once they are on screen: one listener class serves many dialogs, and the `kind`
 * chosen at construction decides which branch runs in `onShow`. Most branches pass the stored
 * owner, dialog and payload to a static helper on the owning screen or adapter. The inline
 * branches attach click listeners to alert buttons, or expand a bottom sheet and register a sheet
 * callback. Owner and payload are untyped, so each branch casts them to the types its caller must
 * have supplied for that kind.
 */
package com.dradadex.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.arialyy.aria.core.common.AbsEntity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dradadex.rjk.R;
import com.dradadex.xk.activity.tools.ActionClickListener;
import com.dradadex.xk.activity.tools.DismissClickListener;
import com.dradadex.xk.adapter.DownAdapter;
import com.dradadex.xk.databinding.DialogMusicPlayBinding;
import com.dradadex.xk.databinding.DialogTextBinding;
import com.dradadex.app.fragment.MusicPlayDialogCallback;
import com.dradadex.app.fragment.MusicPlaySheetCallback;
import com.dradadex.app.fragment.SniffAudioFragment;
import com.dradadex.xk.movie.activity.MovieDetailsActivity;
import com.dradadex.xk.music.notification.MediaControllerHolder;

import java.util.HashMap;
import java.util.Objects;

/**
 * Holds everything a branch needs until the dialog shows, because `onShow` itself receives only
 * the `DialogInterface`.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Object owner;
    public final AppCompatDialog dialog;
    public final Object payload;
    /**
     * Values 0 to 8 each select their own branch; any other value falls to the movie-details
     * branch, so a wrong kind fails later as a `ClassCastException` on owner, dialog or payload.
     */
    public final int kind;

    /**
     * The caller must pair `kind` with matching owner, dialog and payload types, because nothing
     * is checked until `onShow` casts them.
     */
    public DialogShowListener(Object owner, AppCompatDialog dialog, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
        this.payload = payload;
    }

    /**
     * Shortcut for the branch that needs a context and a string: kind is fixed at 8, the context
     * becomes the owner and the string the payload.
     */
    public DialogShowListener(AlertDialog dialog, Context context, String diskId) {
        this.kind = 8;
        this.dialog = dialog;
        this.owner = context;
        this.payload = diskId;
    }

    @Override
    public final void onShow(DialogInterface dive) {
        switch (kind) {
            case 0:
                // Kinds 0, 1, 2, 4, 7 and the default forward the original `DialogInterface` as
                // well, so each helper can act on either form of the dialog.
                AppDetailsActivity.setupDialogButtons((AppDetailsActivity) owner, (AlertDialog) dialog, (String) payload, dive);
                return;
            case 1:
                BrowserActivity.setupDialogButtons((BrowserActivity) owner, (AlertDialog) dialog, (String) payload, dive);
                return;
            case 2:
                LanzouFolderActivity.onTextSheetShown((LanzouFolderActivity) owner, (BottomSheetDialog) dialog, (DialogTextBinding) payload, dive);
                return;
            case 3: {
                MediaControllerHolder mediaControllerHolder = (MediaControllerHolder) owner;
                AlertDialog dialog = (AlertDialog) this.dialog;
                VideoParseData.Entry videoParseAction = (VideoParseData.Entry) payload;
                // `AlertDialog` buttons exist only after the dialog has been created, which is why
                // this wiring waits for `onShow` rather than running at build time.
                View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                View negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                View neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);

                // Setting a listener straight on the button replaces the default handler, so these
                // clicks do not dismiss the dialog on their own. The positive and neutral buttons
                // share one listener class and differ only by the trailing 0 or 1.
                positiveButton.setOnClickListener(new VideoParseDialogClickListener(mediaControllerHolder, dialog, videoParseAction, 0));
                negativeButton.setOnClickListener(new com.lxj.easyadapter.OpenUrlClickListener(3, mediaControllerHolder, videoParseAction));
                neutralButton.setOnClickListener(new VideoParseDialogClickListener(mediaControllerHolder, dialog, videoParseAction, 1));
                return;
            }
            case 4:
                DownAdapter.onEntityDialogShown((DownAdapter) owner, (AlertDialog) dialog, (AbsEntity) payload, dive);
                return;
            case 5: {
                MusicPlayDialogCallback musicPlayDialogCallback = (MusicPlayDialogCallback) owner;
                AppCompatDialog dialog = (BottomSheetDialog) this.dialog;
                DialogMusicPlayBinding binding = (DialogMusicPlayBinding) payload;

                // `design_bottom_sheet` is the Material container that holds the sheet content;
                // `requireNonNull` throws here if the dialog has no such view, instead of failing
                // inside `BottomSheetBehavior.from`.
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior  behavior = BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet));
                // Opening in the expanded state shows the whole player at once rather than
                // stopping at the peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // The callback gets both the owner and the view binding, so sheet state changes
                // can update the player views.
                behavior.addBottomSheetCallback(new MusicPlaySheetCallback(musicPlayDialogCallback, binding));
                return;
            }
            // Same as kind 5, for the sheet of MusicPlayDialogCallback's other source.
            case 6: {
                MusicPlayDialogCallback musicPlayDialogCallback2 = (MusicPlayDialogCallback) owner;
                AppCompatDialog dialog2 = (BottomSheetDialog) this.dialog;
                DialogMusicPlayBinding binding2 = (DialogMusicPlayBinding) payload;

                FrameLayout bottomSheet2 = dialog2.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior2 = BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet2));
                behavior2.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior2.addBottomSheetCallback(new MusicPlaySheetCallback(musicPlayDialogCallback2, binding2));
                return;
            }
            case 7:
                SniffAudioFragment.onAudioSheetShown((SniffAudioFragment) owner, (BottomSheetDialog) dialog, (DialogMusicPlayBinding) payload, dive);
                return;
            case 8: {
                final AlertDialog dialog3 = (AlertDialog) this.dialog;
                Context context = (Context) this.owner;
                String string = (String) this.payload;

                View positiveButton = dialog3.getButton(DialogInterface.BUTTON_POSITIVE);
                View negativeButton = dialog3.getButton(DialogInterface.BUTTON_NEGATIVE);

                // The positive button gets the stored context and string; the negative button gets
                // a dismiss listener built with selector 1.
                positiveButton.setOnClickListener(new ActionClickListener(dialog3, context, string));
                negativeButton.setOnClickListener(new DismissClickListener(dialog3, 1));
                return;
            }
            default:
                // Catches every kind other than 0 to 8, with a `HashMap` payload; passing any
                // other unlisted kind reaches this cast too.
                MovieDetailsActivity.onMovieDialogShown((MovieDetailsActivity) owner, (AlertDialog) dialog, (HashMap) payload, dive);
                return;
        }
    }
}
