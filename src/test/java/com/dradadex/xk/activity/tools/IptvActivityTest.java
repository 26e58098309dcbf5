package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Dialog;
import android.content.Intent;

import com.dradadex.download.utils.UiUtils;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IptvActivityTest {

    private static IptvActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IptvActivity.class);
        return Robolectric.buildActivity(IptvActivity.class, intent).setup().get();
    }

    @Test
    public void theChannelListGoesToTheHiddenUrlAndItsFailureClosesTheLoadingDialog() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        IptvActivity activity = start();
        Dialog loading = UiUtils.loadingDialog;
        Idle.whileTrue(() -> loading.isShowing());
        assertFalse(loading.isShowing());
        assertNull(activity.binding.rv.getAdapter());
        // with no channels loaded, typing in the search field and clearing it list nothing
        activity.binding.textInputEditText.setText("news");
        activity.binding.textInputEditText.setText("");
        assertNull(activity.binding.rv.getAdapter());
    }

    @Test
    public void aPlaylistStopsAtTheHiddenChannelPattern() {
        IptvActivity activity = start();
        // the pattern is hidden (""): it matches with no groups, so reading a channel's name throws
        assertThrows(IndexOutOfBoundsException.class,
                () -> new IptvCallback(activity).onSuccess("#EXTM3U\n#EXTINF:-1,One\nhttp://example.org/1.m3u8\n"));
    }
}
