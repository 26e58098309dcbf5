package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IconSearchActivityTest {

    private static IconSearchActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IconSearchActivity.class);
        return Robolectric.buildActivity(IconSearchActivity.class, intent).setup().get();
    }

    private static void waitClosed(Dialog loading) throws InterruptedException {
        for (int i = 0; i < 300 && loading.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(loading.isShowing());
    }

    @Test
    public void aSearchStopsAtTheHiddenHeaderNameAndClosesTheLoadingDialog() throws Exception {
        IconSearchActivity activity = start();
        View search = activity.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        search.performClick();
        assertNotNull(ShadowToast.getLatestToast());

        activity.binding.textInputEditText.setText("home");
        search.performClick();
        assertTrue(UiUtils.loadingDialog.isShowing());
        waitClosed(UiUtils.loadingDialog);
        assertNull(activity.binding.rv.getAdapter());
    }

    @Test
    public void pullingRefreshesAndLoadsMoreFromTheHiddenUrlAndBothEndFailed() {
        IconSearchActivity activity = start();
        List<String> finished = new ArrayList<>();
        activity.binding.srl.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                finished.add("refresh " + success);
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
                finished.add("more " + success);
            }
        });
        activity.binding.srl.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.binding.srl.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("refresh false", "more false"), finished);
    }

    @Test
    public void aFoundIconOpensTheExportDialogAndTheExportEndsAtItsHiddenName() throws Exception {
        IconSearchActivity activity = start();
        UiUtils.showLoadingDialog(activity);
        String svg = "<svg xmlns='http://www.w3.org/2000/svg' width='24' height='24'><rect width='24' height='24'/></svg>";
        // an icon's fields are read under a hidden key (""): the icon gives its picture there
        new IconSearchCallback2(activity).onSuccess("{\"" + IconSearchCallback2.decode("09554545") + "\":{\""
                + IconSearchCallback2.decode("045a5c514d") + "\":[{\"\":\"" + svg + "\"}]}}");
        assertEquals(1, activity.binding.rv.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.rv.getLayoutManager().findViewByPosition(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(svg, ((TextView) dialog.findViewById(R.id.name)).getText().toString());

        // the picture is drawn, then saved under the name, which holds the picture's text: no such file can be made
        dialog.findViewById(R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(UiUtils.loadingDialog.isShowing());
        waitClosed(UiUtils.loadingDialog);
    }
}
