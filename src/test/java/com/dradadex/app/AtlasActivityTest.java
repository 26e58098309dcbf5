package com.dradadex.app;

import static org.junit.Assert.assertThrows;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AtlasActivityTest {

    @After
    public void clearConfig() {
        StartActivity.atlas_api.clear();
    }

    @Test
    public void theToolMenuGivesNoLinkToEncodeSoTheScreenStopsBeforeItsRequest() {
        // as the tool menu opens it: no extras
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AtlasActivity.class);
        // with no config the API list is empty
        assertThrows(IndexOutOfBoundsException.class, () -> Robolectric.buildActivity(AtlasActivity.class, intent).setup());

        // each field of an API is read under the hidden key "": one JSON object serves as the (empty) headers
        HashMap<String, Object> api = new HashMap<>();
        api.put("", "{}");
        StartActivity.atlas_api.add(api);
        ActivityController<AtlasActivity> controller = Robolectric.buildActivity(AtlasActivity.class, intent);
        // the params take the encoded link extra, which the caller does not give: encoding null throws
        assertThrows(NullPointerException.class, controller::create);
    }
}
