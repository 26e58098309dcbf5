// Stand-in for EasyFloat (com.lzf.easyfloat, not served by the registries), the floating-window
// library: shows a layout in a window over the activity under a tag, finds that window's view by
// its tag and dismisses it.
package com.lzf.easyfloat;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public final class EasyFloat {
    private static final Map<String, View> floats = new HashMap<>();
    private final Activity activity;
    private String tag;
    private int layout;

    private EasyFloat(Activity activity) {
        this.activity = activity;
    }

    public static EasyFloat with(Activity activity) {
        return new EasyFloat(activity);
    }

    public EasyFloat setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public EasyFloat setLayout(int layout) {
        this.layout = layout;
        return this;
    }

    /** Adds the layout to the activity's window manager, at the top of the screen, without taking focus or touches outside it. */
    public void show() {
        View view = LayoutInflater.from(activity).inflate(layout, null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        activity.getWindowManager().addView(view, params);
        floats.put(tag, view);
    }

    /** The root view of the layout shown under {@code tag}, or null. */
    public static View getFloatView(String tag) {
        return floats.get(tag);
    }

    public static void dismiss(String tag) {
        View view = floats.remove(tag);
        if (view != null) {
            ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(view);
        }
    }
}
