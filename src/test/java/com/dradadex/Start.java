package com.dradadex;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.MediaBrowserServiceCompat;

import com.dradadex.app.StartActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app under Robolectric, opens a screen (the launcher unless a class name is given)
 * as the host would, with string extras given as key=value, and prints what its window shows; a PNG of the
 * window goes to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static void main(String[] args) {
        // the test runs in Robolectric's class loader: the arguments go through a system property
        System.setProperty("start.args", String.join("\n", args));
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void open() throws Exception {
        String[] arguments = System.getProperty("start.args", "").split("\n");
        String screen = !arguments[0].isEmpty() ? arguments[0] : "com.dradadex.app.StartActivity";
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(screen);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 1; i < arguments.length; i++) {
            int eq = arguments[i].indexOf('=');
            intent.putExtra(arguments[i].substring(0, eq), arguments[i].substring(eq + 1));
        }
        // -Dconfig=FILE: a JSON object of StartActivity's static fields, as the config request (its URL hidden) would set them
        String config = System.getProperty("start.config", "");
        if (!config.isEmpty()) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(new String(Files.readAllBytes(Paths.get(config)), "UTF-8")).getAsJsonObject().entrySet()) {
                Field field = StartActivity.class.getField(entry.getKey());
                field.set(null, new Gson().fromJson(entry.getValue(), field.getGenericType()));
            }
        }
        // Android creates a service that a screen binds; Robolectric needs its binder handed in (the music player's)
        Application app = RuntimeEnvironment.getApplication();
        Intent browse = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(browse, 0)) {
            Class<? extends Service> service = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service),
                    Robolectric.buildService(service, browse).create().get().onBind(browse));
        }
        // Robolectric's StatFs reports no free space, which Aria checks before it downloads: the host's disk gives it
        int blocks = (int) Math.min(new File("/").getUsableSpace() / ShadowStatFs.BLOCK_SIZE, Integer.MAX_VALUE);
        ShadowStatFs.registerStats("/", blocks, blocks, blocks);
        // a view that redraws every frame (the LED banner) would keep the looper busy for ever: frames run
        // only as the clock moves, for half a second, so that the window is laid out and drawn
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + screen + (activity.isFinishing() ? " (finishing)" : ""));
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window: target/screen.png");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            line.append(" \"").append(text.getText()).append('"');
            if (text.getHint() != null) line.append(" hint \"").append(text.getHint()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
