package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dradadex.download.utils.UiUtils;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GameSearchActivityTest {

    @Test
    public void theLoadedPageIsListedAndAGameOpensInTheGameBrowser() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        GameSearchActivity activity = Robolectric.buildActivity(GameSearchActivity.class).setup().get();
        View search = activity.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        Field field = GameSearchActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView webView = (WebView) field.get(activity);

        search.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(webView).getLastLoadedUrl());

        // the search page is the hidden prefix ("") and the word, loaded in the hidden web view
        activity.binding.textInputEditText.setText("tetris");
        search.performClick();
        Dialog loading = UiUtils.loadingDialog;
        assertTrue(loading.isShowing());
        assertEquals("tetris", shadowOf(webView).getLastLoadedUrl());

        // the page has loaded: its HTML comes back from the script as a JSON string
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "tetris");
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"ab\"");
        assertFalse(loading.isShowing());
        Idle.whileTrue(() -> activity.binding.rv.getAdapter() == null);
        // its markers are hidden (""): the text is cut into one entry a character
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());
        activity.binding.rv.measure(1000, 1000);
        activity.binding.rv.layout(0, 0, 1000, 1000);
        activity.binding.rv.getLayoutManager().findViewByPosition(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("b", started.getStringExtra(""));

        // the game page plays full-screen, loading under its dialog
        GameBrowserActivity browser = Robolectric.buildActivity(GameBrowserActivity.class, started).setup().get();
        WebView game = (WebView) browser.binding.root.getChildAt(0);
        assertEquals("b", shadowOf(game).getLastLoadedUrl());
        assertTrue(UiUtils.loadingDialog.isShowing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }
}
