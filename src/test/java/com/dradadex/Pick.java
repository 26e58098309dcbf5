package com.dradadex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The system's file picker for the tests: the file a screen's pick button asks for is handed back as chosen. */
public final class Pick {
    /** The picture, written as a PNG under the name in the app's cache. */
    public static File png(Context context, Bitmap picture, String name) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Clicks the button and answers the pick that it starts with the file; gives the pick's intent. */
    public static Intent file(Activity activity, View button, File file) {
        ShadowActivity screen = shadowOf(activity);
        button.performClick();
        Intent pick = screen.getNextStartedActivityForResult().intent;
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return pick;
    }
}
