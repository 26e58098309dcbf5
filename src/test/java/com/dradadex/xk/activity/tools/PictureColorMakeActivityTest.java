/*
 * Checks the solid-colour maker. Two seek bars set the width and height of a generated bitmap,
 * which starts black. A colour chosen in the colour picker dialog refills it at the same size.
 * Saving from the toolbar's download item then opens the shared loading dialog, which must close
 * again once writing fails.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;
import com.jaredrummler.android.colorpicker.ColorPanelView;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PictureColorMakeActivityTest {

    @Test
    public void makesAPictureOfTheChosenSizeAndColourAndSavesUpToTheHiddenFileName() throws InterruptedException {
        // UiUtils.loadingDialog is a static field and so outlives a test; nulling it makes the
        // wait below see only the dialog this save opens.
        UiUtils.loadingDialog = null; // not one that an earlier test left
        PictureColorMakeActivity activity = Robolectric.buildActivity(PictureColorMakeActivity.class).setup().get();
        // Each progress change redraws the image, so after both calls the shown bitmap is 120 by
        // 80, with seekbar1 giving the width and seekbar2 the height.
        activity.binding.seekbar1.setProgress(120);
        activity.binding.seekbar2.setProgress(80);
        Bitmap shown = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        assertEquals(120, shown.getWidth());
        assertEquals(80, shown.getHeight());
        assertEquals(Color.BLACK, shown.getPixel(0, 0));

        activity.binding.selectColor.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a DialogFragment found under the tag ""; the idle before it lets the
        // fragment transaction commit so the lookup can find it.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("")).getDialog();
        // the first swatch is the current colour (black): pick the next one
        ColorPanelView swatch = ((GridView) dialog.findViewById(R.id.gridView)).getChildAt(1).findViewById(R.id.cpv_color_panel_view);
        // Clicking a swatch only selects it; the positive button applies the choice, and the idle
        // that follows runs the redraw.
        swatch.performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        assertEquals(120, shown.getWidth());
        assertEquals(swatch.getColor(), shown.getPixel(0, 0));
        // Rules out a pass in which the fill stayed black and the chosen swatch was black as well.
        assertFalse(swatch.getColor() == Color.BLACK);

        // the menu item's title and the compared text are both hidden (""): save runs, and fails at the hidden file name
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.download, 0);
        Idle.whileTrue(() -> UiUtils.loadingDialog.isShowing());
        assertFalse(UiUtils.loadingDialog.isShowing());
    }
}
