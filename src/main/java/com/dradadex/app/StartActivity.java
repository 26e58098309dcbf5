/*
 * Start screen that styles the system bars and then requests the first configured URL, both in an
 * offscreen WebView and through HttpRequest with a BindingCallback. Public static maps and lists
 * hold data for the rest of the app. Failure handling counts tries and either closes the app's
 * task or offers a source chooser dialog. Private steps are reached by listener, callback and
 * timer classes through the static accessors at the end, each of which takes the activity as its
 * first argument.
 */
package com.dradadex.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityStartBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends BaseActivity<ActivityStartBinding> {
    @Keep
    public static HashMap<String, Object> config = new HashMap<>();
    /**
     * These public static lists start empty and are never filled in this class. Because they are
     * static, their contents outlive any single activity instance and last for the whole process.
     */
    public static ArrayList<HashMap<String, Object>> webList = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> fourItem = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> qq_music_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> netease_music_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> random_beauties_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> qq_query_binding_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> buyer_weifar_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> movies = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> movies_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> atlas_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> lanzou = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> task = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> banner = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> app_details_recommend = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> homeTools = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> homeRecommend = new ArrayList<>();
    /**
     * Unlike the lists above, this one holds plain strings rather than maps.
     */
    public static ArrayList<String> hotTools = new ArrayList<>();
    /**
     * Only LoadingDialog assigns this; it stays null until that method runs.
     */
    private AlertDialog loadDialog;
    /**
     * Starts at 3 and is read and written only through getDuration and setDuration.
     */
    private int duration = 3;
    /**
     * The timer and its task are created with each instance. Nothing in this class schedules them;
     * other classes reach them through getTimer and getTimerTask.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask = new UiThreadTimerTask(this, 1);

    /**
     * Each of the six entries is decoded with key 63 when the instance is built. showSourceChooser
     * reads only index 0.
     */
    private String[] titles = {stringDecrypt("", 63),
            stringDecrypt("", 63),
            stringDecrypt("", 63),
            stringDecrypt("", 63),
            stringDecrypt("", 63),
            stringDecrypt("", 63)};

    /**
     * Static, so decoded once when the class is initialised. Index 0 is the first source that
     * initActivity loads.
     */
    public static String[] urls = {stringDecrypt("", 63),
            stringDecrypt("", 63),
            stringDecrypt("", 63),
            stringDecrypt("", 63),
            stringDecrypt("", 63),
            stringDecrypt("", 63)};

    /**
     * With a limit of 1 and tries starting at 0, the first handleErrorResponse call already
     * reaches the limit.
     */
    private final int MAX_TRIES = 1;
    /**
     * Counts failures, but chooseSource also overwrites it with the chosen list position, so the
     * next failure counts on from that index.
     */
    private int tries = 0;

    public StartActivity() {
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 配置沉浸式状态栏
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.color_background);
        // Only the exact value 0x21 (night mode together with the normal UI type) counts as dark.
        // Any other combination selects dark status-bar text and navigation icons.
        boolean isLightMode = getResources().getConfiguration().uiMode != 0x21;
        immersionBar.statusBarDarkFont(isLightMode, 0.2f);
        immersionBar.navigationBarDarkIcon(isLightMode, 0.2f);
        immersionBar.init();

        UiUtils.applyCardShadow(context, binding.bottomLayout, 0, 0, 30, 30);

        // Startup always begins with the first source.
        makeHttpRequest(urls[0]);

   
    }

/**
 * Hides the soft keyboard, then shows a square dialog that cannot be cancelled.
 */
private void LoadingDialog(Context context) {

        // getCurrentFocus() can be null and the cast fails for a non-Activity context; the catch
        // keeps either case from stopping the dialog. Flag 2 is
        // InputMethodManager.HIDE_NOT_ALWAYS.
        try {
            ((InputMethodManager) context.getSystemService(stringDecrypt("", 63)))
                    .hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadDialog = new MaterialAlertDialogBuilder(context).create();

        View view = View.inflate(context, R.layout.dialog_loading, null);

        loadDialog.setView(view);

        loadDialog.setCancelable(false);

        loadDialog.show();

        // The background colour comes from a decoded string. Color.parseColor throws on text it
        // cannot parse.
        Objects.requireNonNull(loadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.parseColor(stringDecrypt("", 63))));

        WindowManager.LayoutParams params = loadDialog.getWindow().getAttributes();

        // Integer division runs before the multiply. For a width of 1082 px: 1082/5 = 216, and
        // 216*3 = 648. Height uses the screen width too, so the dialog is square.
        params.width = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;

        params.height = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;

        // Dims the content behind the dialog to 60%.
        params.dimAmount = 0.6f;

        loadDialog.getWindow().setAttributes(params);

        loadDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);

    }

/**
 * Each call builds a new WebView that is never attached to a layout and loads the URL in it. It
 * then queues a separate HTTP request whose result goes to BindingCallback with code 4.
 */
public void makeHttpRequest(String url) {

        WebView mWebView = new WebView(this);

        mWebView.setWebViewClient(new WebViewClient());

        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.loadUrl(url);

        new HttpRequest.Builder(url, null, null).build().enqueue(new BindingCallback(4, this));

}

    /**
     * Hex decoding: each pair of characters gives one byte, with the first character's index in
     * the lookup string as the high four bits and the second's as the low four. An odd trailing
     * character is ignored.
     */
    public static String stringDecrypt(String encryptedHex, int key) {

        try {

            int len = encryptedHex.length() / 2;

            char[] chars = encryptedHex.toCharArray();

            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {

                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));

            }

            // For key 63: 0x3F ^ 0x66 = 0x59.
            byte xor = (byte) (key ^ 0x66);

            // The first byte is XORed with 8 alone.
            byte prev = (byte) (8 ^ bytes[0]);

            bytes[0] = prev;

            // Each later byte is XORed with the already decoded previous byte and with the key
            // mask. For example, with input bytes {0x10, 0x20} and key 63: the first becomes 0x18,
            // and the second becomes 0x20 ^ 0x18 ^ 0x59 = 0x61.
            for (int i = 1; i < len; i++) {

                prev = (byte) (bytes[i] ^ prev ^ xor);

                bytes[i] = prev;

            }

            return new String(bytes, "");

        } catch (Exception e) {

            e.printStackTrace();

        }

        // Any exception during decoding ends up here, so callers get an empty string instead of an
        // error.
        return "";

    }

    /**
     * Only the first title and URL are listed, whatever checkedItem is. The positive button
     * forwards the local urls array to DialogClickListener with code 2.
     */
    private void showSourceChooser(int checkedItem) {

        String[] items = { titles[0] };

        String[] urls = { StartActivity.urls[0] };

        AlertDialog dialog = new MaterialAlertDialogBuilder(context)

                .setPositiveButton(stringDecrypt("", 63),

                        new DialogClickListener(this, urls, 2))

                .setNegativeButton(stringDecrypt("", 63),

                        new DialogButtonListener(this, 0))

                .setSingleChoiceItems(items, checkedItem, null)

                .setCancelable(false)

                .create();

        dialog.setTitle(stringDecrypt("", 63));

        dialog.show();

        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();

        // 9/10 of the screen width with integer division, e.g. 1080/10*9 = 972 px.
        params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;

        ActivityCallback.applyWindowStyle(dialog, params, R.style.MyDialogScale);

    }

    /**
     * getCheckedItemPosition returns -1 when nothing is selected; in that case the dialog closes
     * without starting a request.
     */
    private void chooseSource(String[] urls, DialogInterface dialog, int which) {

        ListView listView = ((AlertDialog) dialog).getListView();

        int position = listView.getCheckedItemPosition();

        if (position != -1) {

            makeHttpRequest(urls[position]);

            // Indexes into the one-element urls array, so a valid position is 0, and tries goes
            // back to 0.
            tries = position;

        }

    }

    /**
     * Starts an activity for a decoded action with a fixed URI. startActivity throws
     * ActivityNotFoundException if nothing on the device handles the intent.
     */
    private void openBackupUrlOne(DialogInterface dialog, int which) {

        Intent intent = new Intent(stringDecrypt("", 63));

        Uri data = Uri.parse("");

        intent.setData(data);

        startActivity(intent);

    }

    /**
     * Same steps as openBackupUrlOne, with its own intent.
     */
    private void openBackupUrlTwo(DialogInterface dialog, int which) {

        Intent intent = new Intent(stringDecrypt("", 63));

        Uri data = Uri.parse("");

        intent.setData(data);

        startActivity(intent);

    }

    /**
     * Closes this activity and those below it in the task that share its affinity.
     */
    private void finishFromChooser(DialogInterface dialog, int which) {

        finishAffinity();

    }

    /**
     * Increments before comparing. From tries 0 this gives 1 >= MAX_TRIES, so the app's task
     * finishes and the chooser is not shown.
     */
    private void handleErrorResponse() {

        tries++;

        if (tries >= MAX_TRIES) {

            finishAffinity();

            return;

        }

        showSourceChooser(tries);

    }

    /**
     * Unlike the chooser, this dialog keeps the builder's default and can be cancelled. The
     * buttons pass codes 1 and 2 to DialogButtonListener.
     */
    private void showBackupLine() {

        new MaterialAlertDialogBuilder(this).setTitle(stringDecrypt("", 63))

                .setMessage(stringDecrypt("", 63))

                .setPositiveButton(stringDecrypt("", 63), new DialogButtonListener(this, 1))

                .setNegativeButton(stringDecrypt("", 63), new DialogButtonListener(this, 2))

                .show();

    }

    /**
     * True once finishing has begun or the activity is destroyed, when showing dialogs on it is no
     * longer valid.
     */
    private boolean isActivityUnavailable() {

        return this.isFinishing() || isDestroyed();

    }

    // Accessors used by the listener, callback and timer task classes

    public static void setTries(StartActivity activity, int tries) {
        // No range check; a value at or above MAX_TRIES makes the next handleError finish the
        // task.
        activity.tries = tries;
    }

    public static void setDuration(StartActivity activity, int duration) {
        activity.duration = duration;
    }

    public static void onChooserCancel(StartActivity activity, DialogInterface dialog, int which) {
        activity.finishFromChooser(dialog, which);
    }

    public static boolean isUnavailable(StartActivity activity) {
        return activity.isActivityUnavailable();
    }

    public static void onBackupLineNegative(StartActivity activity, DialogInterface dialog, int which) {
        activity.openBackupUrlTwo(dialog, which);
    }

    public static void showChooser(StartActivity activity, int checkedItem) {
        activity.showSourceChooser(checkedItem);
    }

    public static void onBackupLinePositive(StartActivity activity, DialogInterface dialog, int which) {
        activity.openBackupUrlOne(dialog, which);
    }

    public static Timer getTimer(StartActivity activity) {
        return activity.timer;
    }

    /**
     * The urls argument must be the same array the chooser list was built from, because the
     * checked position indexes into it.
     */
    public static void onChooserConfirm(StartActivity activity, String[] urls, DialogInterface dialog, int which) {
        activity.chooseSource(urls, dialog, which);
    }

    public static TimerTask getTimerTask(StartActivity activity) {
        return activity.timerTask;
    }

    /**
     * Routes to handleErrorResponse, which either finishes the task or shows the chooser.
     */
    public static void handleError(StartActivity activity) {
        activity.handleErrorResponse();
    }

    public static int getTries(StartActivity activity) {
        return activity.tries;
    }

    public static int getDuration(StartActivity activity) {
        return activity.duration;
    }
}
