package com.dradadex.xk.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.xk.activity.tools.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailsActivityTest {

    @Test
    public void showsTheMovieItsEpisodesAndAnEpisodePlays() {
        // the movie list's click puts every extra under a hidden key (""), so the last one, the
        // play list, is what the screen reads for each of its extras
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class).putExtra("", "ab");
        MovieDetailsActivity activity = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        assertEquals("ab", activity.binding.name.getText().toString());
        // the play list is split at a hidden separator (""): one episode a character
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();

        activity.binding.rv.getLayoutManager().findViewByPosition(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("b", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // copying asks for the clipboard under a hidden name: getSystemService("") gives null
        assertThrows(NullPointerException.class, () -> dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
    }
}
