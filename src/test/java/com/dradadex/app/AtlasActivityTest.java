package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bumptech.glide.AppHelpers;
import com.dradadex.xk.activity.tools.ToolsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AtlasActivityTest {

    @After
    public void clearConfig() {
        StartActivity.atlas_api.clear();
    }

    @Test
    public void theToolMenuOpensTheScreenWithNoLinkAndItRunsToItsHiddenStops() {
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        // the atlas's entry of the menu, by the name its branch decodes; the menu gives no extras
        AppHelpers.handleMenuAction(tools, AppHelpers.decodeHexXorKey("a12d5d3e376d173f6416335c21285e342b58"));
        Intent intent = shadowOf(tools).getNextStartedActivity();
        assertEquals(AtlasActivity.class.getName(), intent.getComponent().getClassName());
        // with no config the API list is empty
        assertThrows(IndexOutOfBoundsException.class, () -> Robolectric.buildActivity(AtlasActivity.class, intent).setup());

        // each field of an API is read under the hidden key "": one JSON object serves as the (empty) headers and
        // params, and as a type that neither hidden type name matches, so no request is sent
        HashMap<String, Object> api = new HashMap<>();
        api.put("", "{}");
        StartActivity.atlas_api.add(api);
        AtlasActivity atlas = Robolectric.buildActivity(AtlasActivity.class, intent).setup().get();
        assertFalse(atlas.isFinishing());
        assertEquals(0, atlas.binding.rv.getAdapter().getItemCount());
    }
}
