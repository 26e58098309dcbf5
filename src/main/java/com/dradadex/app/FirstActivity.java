/*
 * Start-up screen that styles the system bars, shows a modal loading dialog, and sends a request
 * for the first configured URL, whose result goes to BindingCallback. Helper classes such as the
 * callback, UiThreadTimerTask and the dialog listeners reach the private state only through the
 * static accessors at the end. showUrlChooser offers to retry a URL or to quit the app, and stores
 * the chosen index in tries. The public static lists hold configuration shared with other screens,
 * and this class never fills them itself.
 */
package com.dradadex.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityFirstBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import http.HttpRequest;

public class FirstActivity extends BaseActivity<ActivityFirstBinding> {
    /**
     * The timer and its task are only exposed through getTimer and getTimerTask, and this class
     * never schedules the task itself.
     */
    private Timer timer = new Timer();

    /**
     * Countdown value that starts at 5 and is read and written by helper classes through
     * getDuration and setDuration.
     */
    private int duration = 5;
    private TimerTask timerTask = new UiThreadTimerTask(this, 0);
    /**
     * These collections are static and mutable, so their contents outlive this activity and are
     * shared by every reader in the process. Nothing in this class clears them.
     */
    public static HashMap<String, Object> config = new HashMap<>();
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
    public static ArrayList<HashMap<String, Object>> homeTools = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> homeRecommend = new ArrayList<>();
    public static ArrayList<String> hotTools = new ArrayList<>();

    /**
     * There are six candidate endpoints, paired by index with titles, but this class only ever
     * reads index 0.
     */
    private String[] urls = {stringDecrypt("", 2), stringDecrypt("", 2), stringDecrypt("", 2), stringDecrypt("", 2), stringDecrypt("", 2), stringDecrypt("", 2)};
    private String[] titles = {stringDecrypt("", 2), stringDecrypt("", 2), stringDecrypt("", 2), stringDecrypt("", 2), stringDecrypt("", 2), stringDecrypt("", 2)};
    private final int MAX_TRIES = 1;
    /**
     * Holds the chooser row the user last picked. The same value is passed back as the preselected
     * row when the chooser opens.
     */
    private int tries = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        MaterialButton materialbutton1 = binding.materialbutton1;
        if (materialbutton1 != null) {
            // Hand the button over to the bar
            immersionBar.titleBarMarginTop(materialbutton1);
        }
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.color_background);
        // Dark status-bar text and dark navigation icons are requested whenever uiMode is any
        // value other than 33. The whole value is compared, not a single bit.
        immersionBar.statusBarDarkFont(this.getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(this.getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        UiUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        UiUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        // The loading dialog is created before the request is sent, so a callback that arrives
        // afterwards finds it through getLoadDialog.
        LoadingDialog(context);
        makeHttpRequest(urls[0]);
    }

    private void LoadingDialog(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(stringDecrypt("", 2));
            // getCurrentFocus can return null, and the cast needs an Activity. Either failure is
            // caught so that the dialog is still shown.
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadDialog = new MaterialAlertDialogBuilder(context).create();
        View loadDialogView = android.view.View.inflate(context, R.layout.dialog_loading, null);
        loadDialog.setView(loadDialogView);
        // The dialog is not cancelable, so the back key cannot dismiss it. It stays until some
        // code dismisses it through the field.
        loadDialog.setCancelable(false);
        loadDialog.show();
        loadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(stringDecrypt("", 2))));
        WindowManager.LayoutParams windowManager = loadDialog.getWindow().getAttributes();
        // The division is done first: a 1080-pixel-wide screen gives 1080 / 5 * 3 = 648. The
        // height uses the same width-based value, so the dialog is square.
        windowManager.width = (context.getResources().getDisplayMetrics().widthPixels / 5 * 3);
        windowManager.height = (context.getResources().getDisplayMetrics().widthPixels / 5 * 3);
        windowManager.dimAmount = (float) 0.6;
        loadDialog.getWindow().setAttributes(windowManager);
        loadDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }

    public void makeHttpRequest(String url) {
        // This WebView is pointed at the URL but never added to a layout. The response is handled
        // through the HttpRequest below.
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);

        HttpRequest httpRequestTask = new HttpRequest(url, null, null);

       // The result arrives asynchronously at a BindingCallback built with 1 and this activity,
       // and nothing here waits for it.
       httpRequestTask.build().enqueue(new BindingCallback(1, this));
    }

    private AlertDialog loadDialog;

    private void showUrlChooser(int tries) {
        // Only the first URL and title are offered, so the single-choice list has one row, and 0
        // is its only valid position.
        String[] textUrls = {urls[0]};
        String[] textTitles = {titles[0]};
        // tries becomes the preselected row. The positive button retries the checked URL through
        // onUrlChosen, the negative button quits through finishApp, and back cannot cancel the
        // dialog.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 2), (dialogInterface, i) -> onUrlChosen(textUrls, dialogInterface, i)).setNegativeButton(stringDecrypt("", 2), (dialogInterface, i) -> finishApp(dialogInterface, i)).setSingleChoiceItems(textTitles, tries, null).setCancelable(false).create();
        dialog.setTitle(stringDecrypt("", 2));
        dialog.show();

        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is nine tenths of the screen width after integer division, for example 1080 /
        // 10 * 9 = 972 pixels.
        layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 9;
        // Set window animations
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.MyDialogScale);
    }

    private void onUrlChosen(String[] textUrls, DialogInterface dialogInterface, int i) {
        // Get the selected URL
        String selectedUrl;
        AlertDialog selectedDialog = (AlertDialog) dialogInterface;
        // The checked row is read from the list view because the button index i is not a row
        // position.
        int selectedIndex = selectedDialog.getListView().getCheckedItemPosition();
        // With no row checked, no request is made and tries keeps its previous value.
        if (selectedIndex != ListView.INVALID_POSITION) {
            selectedUrl = textUrls[selectedIndex];

            // Request the chosen URL and remember its index
            makeHttpRequest(selectedUrl);
            // tries changes only on a valid selection and always holds an index into textUrls.
            tries = selectedIndex;
        }
    }

    private void finishApp(DialogInterface dialogInterface, int i) {
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity, not just this screen.
        finishAffinity();
    }

    /**
     * Same pair-to-byte and chained-XOR routine as in FavoritesActivity, but with key ^ 1 and a
     * different first-byte constant. Strings prepared for one class's routine therefore cannot be
     * read with the other's.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int realLength = str.length() / 2; // 实际字节长度
            byte[] realBytes = new byte[realLength]; // 实际字节
            // 每次操作两个字符
            char[] charArray = str.toCharArray();
            for (int i = 0; i < realLength; i++) {
                int item = i * 2;
                realBytes[i] = (byte) (("".indexOf(charArray[item]) << 4) | "".indexOf(charArray[item + 1]));
            }
            // 异或操作生成原始字节信息
            byte keyByte = (byte) (key ^ 1);
            realBytes[0] = (byte) (realBytes[0] ^ 0x2c);
            for (int i = 1; i < realLength; i++) {
                realBytes[i] = (byte) (realBytes[i] ^ realBytes[i - 1] ^ keyByte);
            }
            String result = new String(realBytes, "");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Accessors used by the listener, callback and timer task classes

    public static AlertDialog getLoadDialog(FirstActivity activity) {
        // Null until LoadingDialog has run from initActivity.
        return activity.loadDialog;
    }

    public static void setTries(FirstActivity activity, int tries) {
        // Lets helper classes overwrite tries, which showUrlChooser uses as the preselected row.
        activity.tries = tries;
    }

    public static int getTries(FirstActivity activity) {
        return activity.tries;
    }

    public static void setDuration(FirstActivity activity, int duration) {
        // Lets helper classes change the countdown value held in duration.
        activity.duration = duration;
    }

    public static int getDuration(FirstActivity activity) {
        return activity.duration;
    }

    public static Timer getTimer(FirstActivity activity) {
        return activity.timer;
    }

    public static TimerTask getTimerTask(FirstActivity activity) {
        return activity.timerTask;
    }

    public static void showUrlChooserFor(FirstActivity activity, int tries) {
        // Entry point for helper classes to open the chooser, passing the row to preselect.
        activity.showUrlChooser(tries);
    }

    public static void onUrlChosen(FirstActivity activity, String[] textUrls, DialogInterface dialogInterface, int i) {
        // Static forwarders let code outside the class call the private dialog handlers.
        activity.onUrlChosen(textUrls, dialogInterface, i);
    }

    public static void finishApp(FirstActivity activity, DialogInterface dialogInterface, int i) {
        activity.finishApp(dialogInterface, i);
    }
}
