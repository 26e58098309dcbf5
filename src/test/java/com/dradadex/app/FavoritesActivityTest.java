/*
 * Checks FavoritesActivity against the favourites store in Application.sharedPreferences. With
 * nothing stored, the list is hidden and a pull-to-refresh still ends. With two records stored
 * under KEY, the list shows both, and a click opens AppDetailsActivity with the record's value. A
 * long click offers a dialog whose negative button deletes that record, which
 * FavoriteUtils.getFavorites then confirms.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.download.utils.FavoriteUtils;
import com.dradadex.xk.application.Application;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

    /**
     * The store's key and the record's id field are decoded with the app's own
     * FavoriteUtils.decryptString, so the test writes exactly what the screen reads.
     */
    private static final String KEY = FavoriteUtils.decryptString("5859494872614e5f70665848464244424e49");
    private static final String ID = FavoriteUtils.decryptString("585841");

    @Test
    public void noRecordHidesTheListAndAPullEndsItsRefresh() {
        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        assertEquals(View.GONE, activity.binding.rv.getVisibility());
        // autoRefresh starts a refresh; two seconds of main-looper time let the screen finish it,
        // so the state returns to None.
        activity.binding.srl.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, activity.binding.srl.getState());
    }

    @Test
    public void recordsOpenTheirDetailsAndALongClickDeletesOne() {
        // the screen reads the record's fields under the hidden key "", the store under its id
        Application.sharedPreferences.edit().putString(KEY, "[{\"\":\"a.pkg\",\"" + ID + "\":\"a.pkg\"},"
                + "{\"\":\"b.pkg\",\"" + ID + "\":\"b.pkg\"}]").commit();
        // commit() writes synchronously, so both records are stored before onCreate reads them.
        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.rv.getVisibility());
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());

        View first = activity.binding.rv.getLayoutManager().findViewByPosition(0);
        first.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The first record's empty-keyed value is what travels to the details screen as its extra.
        assertEquals("a.pkg", started.getStringExtra(""));

        first.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button deletes the record; idling the looper lets the confirming toast be
        // posted.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(1, FavoriteUtils.getFavorites().size());
        // Only b.pkg is left, so the long click removed the record of the pressed row and no
        // other.
        assertEquals("b.pkg", ((java.util.Map<?, ?>) FavoriteUtils.getFavorites().get(0)).get(ID));
    }
}
