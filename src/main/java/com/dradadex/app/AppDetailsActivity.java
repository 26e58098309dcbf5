/*
 * Shows the details of one app whose fields arrive as intent extras, and offers favorite, share
 * and download actions for it. initActivity builds the favorite map, syncs the heart icon, fills
 * the views and starts an HTTP fetch of the page URL, then picks random recommendations from a
 * JSON pool extra. The fetch can fall back to a hidden WebView, and a later retry can carry
 * cookies. parseHtmlContent puts the fetched page into the views. The public static methods at the
 * end forward to private members for classes that hold the activity.
 */
package com.dradadex.app;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.TransitionManager;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.xk.adapter.AppListAdapter;
import com.dradadex.xk.adapter.HomeTools1Adapter;
import com.dradadex.xk.application.Application;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityAppDetailsBinding;
import com.dradadex.xk.databinding.DialogDownBinding;
import com.dradadex.download.utils.AppUtils;
import com.dradadex.download.utils.DialogActionListener;
import com.dradadex.download.utils.FavoriteUtils;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;
import com.dradadex.app.BindingCallback;

import org.jsoup.Jsoup;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 应用详情界面
 */
public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {

    /**
     * Set from the intent by initData, then overwritten with the download URL whenever the WebView
     * reports a download. getUrl returns whichever was set last.
     */
    private String url;
    /**
     * image and name stay null when initData returns early on a missing URL. In the shown code
     * they are read only through getImage and getName.
     */
    private String image;
    private String name;
    /**
     * Full recommendation pool parsed in initRecommend. openRecommendDetail sends it on as JSON,
     * so the next details screen draws from the same pool.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * At most five entries picked from list, each copying five fields of its source. It backs the
     * recommendation adapter, and openRecommendDetail indexes it by click position.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Mirrors whether the current app is stored in favorites. checkFavoriteStatus sets it and
     * toggleFavorite flips it after each click.
     */
    private boolean isFav = false;
    /**
     * This exact map object is inserted into the favorites list on add, and one of its fields is
     * the key used on remove.
     */
    private HashMap<String, Object> currentAppInfo;

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.blue);
        immersionBar.navigationBarColor(R.color.color_background);
        immersionBar.statusBarDarkFont(false, 0.2F);
        // 33 is UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES (0x01 | 0x20). Dark navigation icons are
        // used unless uiMode equals exactly that value.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.init();

        binding.back.setOnClickListener(this::goBack);
        UiUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        UiUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        UiUtils.setCornerRadii(context, binding.bottom, 24, 24, 0, 0);

        // currentAppInfo must exist before the heart can be tapped, and the icon is set before its
        // listener is attached. initData starts the network fetch, and initRecommend runs even if
        // initData returned early.
        initCurrentAppData();
        checkFavoriteStatus();
        initData();
        // DownloadListener passes url, user agent, content disposition, MIME type and length.
        // showDownloadDialog takes them in that order under other names and uses only the URL.
        binding.webview.setDownloadListener(this::showDownloadDialog);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        binding.webview.setWebViewClient(new android.webkit.WebViewClient());
        binding.loveCard.setOnClickListener(this::toggleFavorite);
        binding.shareCard.setOnClickListener(this::share);
        binding.download.setOnClickListener(this::startDownloadFlow);
        initRecommend();
    }

    /**
     * Each entry is null when its extra is absent. Because the map is stored by reference in the
     * favorites list, it is built once here.
     */
    private void initCurrentAppData() {
        currentAppInfo = new HashMap<>();
        currentAppInfo.put(stringDecrypt("", 0x54), getIntent().getStringExtra(stringDecrypt("", 0x54)));
        currentAppInfo.put(stringDecrypt("", 0x54), getIntent().getStringExtra(stringDecrypt("", 0x54)));
        currentAppInfo.put(stringDecrypt("", 0x54), getIntent().getStringExtra(stringDecrypt("", 0x54)));
        currentAppInfo.put(stringDecrypt("", 0x54), getIntent().getStringExtra(stringDecrypt("", 0x54)));
        currentAppInfo.put(stringDecrypt("", 0x54), getIntent().getStringExtra(stringDecrypt("", 0x54)));
    }

    /**
     * Scans the stored favorites for an item whose field, turned into a string, equals an intent
     * extra. A missing field becomes "null". A null extra never matches, because equals(null) is
     * false.
     */
    private void checkFavoriteStatus() {
        String extra = getIntent().getStringExtra(stringDecrypt("", 0x54));
        ArrayList<HashMap<String, Object>> list = FavoriteUtils.getFavorites();
        boolean isFav = false;
        for (HashMap<String, Object> item : list) {
            if (String.valueOf(item.get(FavoriteUtils.decryptString(""))).equals(extra)) {
                isFav = true;
                break;
            }
        }
        // The local isFav shadows the field, so the field is written once after the scan finishes.
        this.isFav = isFav;
        updateLoveIcon(isFav);
    }

    @SuppressLint("")
    private void initData() {
        // A null or empty URL shows a toast and skips the view setup, the recommended row and the
        // fetch.
        String extra = getIntent().getStringExtra(stringDecrypt("", 0x54));
        this.url = extra;

        if (extra == null || extra.isEmpty()) {
            Toast.makeText(this, stringDecrypt("", 0x54), Toast.LENGTH_SHORT).show();
            return;
        }

        this.name = getIntent().getStringExtra(stringDecrypt("", 0x54));
        this.image = getIntent().getStringExtra(stringDecrypt("", 0x54));

        binding.name.setText(getIntent().getStringExtra(stringDecrypt("", 0x54)));
        binding.content.setText(getIntent().getStringExtra(stringDecrypt("", 0x54)));
        binding.size.setText(getIntent().getStringExtra(stringDecrypt("", 0x54)));
        // The label is a prefix, an extra and a suffix. parseHtmlContent may replace it later with
        // text scraped from the page.
        binding.download.setText(stringDecrypt("", 0x54) +
                getIntent().getStringExtra(stringDecrypt("", 0x54)) +
                stringDecrypt("", 0x54));

        // SIZE_ORIGINAL decodes at the source resolution instead of the view size, and IMMEDIATE
        // puts the request ahead of other Glide loads.
        Glide.with(this.context)
                .load(getIntent().getStringExtra(stringDecrypt("", 0x54)))
                .centerCrop()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE)
                .into(binding.image);

        // The row shares the static StartActivity.app_details_recommend list, and clicks on it go
        // to handleRecommendLink.
        BaseAdapter<HashMap<String, Object>> rv12 = new HomeTools1Adapter(StartActivity.app_details_recommend);
        rv12.setOnItemClickListener(this::handleRecommendLink);
        binding.rv1.setAdapter(rv12);

        // The fetch starts last, so the views already show the intent data while the request is in
        // flight.
        attemptDirectFetch(this.url);
    }

    /**
     * Shows the loading dialog and then sends one request with the system WebView user agent as a
     * header value. ResultCallback receives the activity, the URL and 0.
     */
    private void attemptDirectFetch(String targetUrl) {
        UiUtils.showLoadingDialog(this);
        ApiRequest.RequestBuilder builder = new ApiRequest.RequestBuilder();
        builder.url = targetUrl;
        builder.addHeader(stringDecrypt("", 0x54), WebSettings.getDefaultUserAgent(this));

        builder.build().enqueue(new ResultCallback(this, targetUrl, 0));
    }

    /**
     * A WebView runs page JavaScript and keeps cookies. It is added to the root layout while
     * hidden, so it loads without showing anything. Each call adds one more WebView.
     */
    private void fallbackToWebView(String url) {
        WebView hiddenWebView = new WebView(this);
        hiddenWebView.setVisibility(View.GONE);
        binding.getRoot().addView(hiddenWebView);

        WebSettings settings = hiddenWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(WebSettings.getDefaultUserAgent(this));

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted per WebView, so this applies only to the hidden one.
        cookieManager.setAcceptThirdPartyCookies(hiddenWebView, true);

        // AppDetailsWebViewClient gets the shared CookieManager to read the cookies that the page
        // load sets.
        hiddenWebView.setWebViewClient(new AppDetailsWebViewClient(this, cookieManager));
        hiddenWebView.loadUrl(url);
    }

    /**
     * Same request as attemptDirectFetch plus a second header carrying the cookie string. The
     * response goes to BindingCallback with code 5.
     */
    private void retryWithCookies(String url, String cookies) {
        UiUtils.showLoadingDialog(this);
        ApiRequest.RequestBuilder builder = new ApiRequest.RequestBuilder();
        builder.url = url;
        builder.addHeader(stringDecrypt("", 0x54), WebSettings.getDefaultUserAgent(this));
        builder.addHeader(stringDecrypt("", 0x54), cookies);

        builder.build().enqueue(new BindingCallback(5, this));
    }

    /**
     * Add branch: skips insertion when an item with the same field already exists, but still
     * toasts and flips the state. New items go to index 0, so [A, B] plus C is saved as [C, A, B].
     * Remove branch: delegates to FavoriteUtils by the same field.
     */
    private void toggleFavorite(View view) {
        if (!isFav) {
            HashMap<String, Object> newApp = this.currentAppInfo;
            ArrayList<HashMap<String, Object>> list = FavoriteUtils.getFavorites();

            boolean exists = false;
            for (HashMap<String, Object> item : list) {
                if (String.valueOf(item.get(FavoriteUtils.decryptString(""))).equals(String.valueOf(newApp.get(FavoriteUtils.decryptString(""))))) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                list.add(0, newApp);
                String json = new Gson().toJson(list);
                // The whole list is rewritten as one JSON string, and apply() commits it to disk
                // asynchronously.
                Application.sharedPreferences.edit().putString(FavoriteUtils.decryptString(""), json).apply();
            }
            Toast.makeText(context, stringDecrypt("", 0x54), Toast.LENGTH_SHORT).show();
        } else {
            FavoriteUtils.removeFavorite(String.valueOf(currentAppInfo.get(stringDecrypt("", 0x54))));
            Toast.makeText(context, stringDecrypt("", 0x54), Toast.LENGTH_SHORT).show();
        }
        isFav = !isFav;
        updateLoveIcon(isFav);
    }

    private void updateLoveIcon(boolean isFav) {
        if (binding.loveIcon != null) {
            if (isFav) {
                // icon_love2 marks a favorite and icon_love1 marks a non-favorite.
                binding.loveIcon.setImageResource(R.drawable.icon_love2);
            } else {
                binding.loveIcon.setImageResource(R.drawable.icon_love1);
            }
        }
    }

    /**
     * Shares text taken from the global StartActivity.config map through the system chooser, not
     * this app's own fields.
     */
    private void share(View v) {
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 0x54));
        intent.putExtra(stringDecrypt("", 0x54), String.valueOf(StartActivity.config.get(stringDecrypt("", 0x54))));
        intent.setType(stringDecrypt("", 0x54));
        startActivity(Intent.createChooser(intent, stringDecrypt("", 0x54)));
    }

    private void showDownloadDialog(String downloadUrl, String title, String vers, String des, long size) {
        // Later reads of url (getUrl) now see the download URL, not the page URL.
        this.url = downloadUrl;

        try {
            // The loading dialog may be null or already gone, so any failure is only logged and
            // the dialog still opens.
            UiUtils.loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Buttons get null listeners and are wired in onShow. getButton returns null before show,
        // and listeners set there stop the default dismiss on click.
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setPositiveButton(stringDecrypt("", 0x54), null)
                .setNegativeButton(stringDecrypt("", 0x54), null)
                .setNeutralButton(stringDecrypt("", 0x54), null)
                .create();
        dialog.setTitle(stringDecrypt("", 0x54));
        dialog.setMessage(stringDecrypt("", 0x54));
        dialog.setOnShowListener(d -> setupDialogButtons(dialog, downloadUrl, d));
        dialog.show();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The division comes first, so the width rounds down to a multiple of 9. For example, 1080
        // px gives 108 * 9 = 972, and 1085 px also gives 972.
        params.width = this.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Positive downloads, negative opens the URL in another app, and neutral copies text. The
     * DialogInterface argument is not used.
     */
    private void setupDialogButtons(AlertDialog dialog, String url, DialogInterface di) {
        View positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        View negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        View neutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        positive.setOnClickListener(v -> downloadApp(dialog, url, v));
        negative.setOnClickListener(v -> launchLink(dialog, url, v));
        neutral.setOnClickListener(v -> copyText(dialog, v));
    }

    private void copyText(AlertDialog dialog, View v) {
        dialog.dismiss();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(stringDecrypt("", 0x54));
        // The copied text comes from an intent extra, not from the download URL passed to the
        // dialog.
        cm.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 0x54), getIntent().getStringExtra(stringDecrypt("", 0x54))));
        Toast.makeText(context, stringDecrypt("", 0x54), Toast.LENGTH_SHORT).show();
    }

    private void downloadApp(AlertDialog dialog, String url, View v) {
        dialog.dismiss();
        // Queues an Aria task to a path made of the storage root, the app name and the displayed
        // name. ignoreFilePathOccupy lets a repeat download reuse an existing path, and the extend
        // field stores an intent extra with the task.
        Aria.download(context)
                .load(url)
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(getIntent().getStringExtra(stringDecrypt("", 0x54)))
                .setFilePath(com.bumptech.glide.FileHelpers.getStorageRoot() + stringDecrypt("", 0x54) +
                        getString(R.string.app_name) + stringDecrypt("", 0x54) +
                        binding.name.getText() +
                        stringDecrypt("", 0x54))
                .create();
        // Opens the downloads screen right after queueing, so the user sees the new task.
        startActivity(new Intent(context, DownActivity.class));
    }

    private void launchLink(AlertDialog dialog, String url, View v) {
        dialog.dismiss();
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 0x54));
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Stops at a permission dialog if the permission is missing. Otherwise it creates four folders
     * under the storage root and may redirect to TaskActivity, then shows the three-choice
     * download dialog.
     */
    private void startDownloadFlow(View v) {
        if (ContextCompat.checkSelfPermission(this.context, stringDecrypt("", 0x54)) != PackageManager.PERMISSION_GRANTED) {
            UiUtils.showPermissionDialog(this.context);
            return;
        }

        com.bumptech.glide.FileHelpers.makeDirs(com.bumptech.glide.FileHelpers.getStorageRoot() + stringDecrypt("", 0x54) + getString(R.string.app_name) + stringDecrypt("", 0x54));
        com.bumptech.glide.FileHelpers.makeDirs(com.bumptech.glide.FileHelpers.getStorageRoot() + stringDecrypt("", 0x54) + getString(R.string.app_name) + stringDecrypt("", 0x54));
        com.bumptech.glide.FileHelpers.makeDirs(com.bumptech.glide.FileHelpers.getStorageRoot() + stringDecrypt("", 0x54) + getString(R.string.app_name) + stringDecrypt("", 0x54));
        com.bumptech.glide.FileHelpers.makeDirs(com.bumptech.glide.FileHelpers.getStorageRoot() + stringDecrypt("", 0x54) + getString(R.string.app_name) + stringDecrypt("", 0x54));

        // The index extra defaults to 0, and StartActivity.lanzou must hold an entry at that
        // index. When that entry's flag matches, a file in internal storage is required first.
        if (stringDecrypt("", 0x54).equals(StartActivity.lanzou.get(getIntent().getIntExtra(stringDecrypt("", 0x54), 0)).get(stringDecrypt("", 0x54)))) {
            String filename = this.context.getFilesDir() + stringDecrypt("", 0x54) + StartActivity.config.get(stringDecrypt("", 0x54));
            // Both checks must pass: a directory at that path does not count, and a missing file
            // sends the user to TaskActivity.
            if (!(com.bumptech.glide.FileHelpers.exists(filename) && new File(filename).isFile())) {
                startActivity(new Intent(this.context, TaskActivity.class));
                return;
            }
        }

        String downUrl = getIntent().getStringExtra(stringDecrypt("", 0x54));
        // One CacheTask holding the download URL is shared by all three buttons. Each listener
        // passes its own action index (0, 1, 2).
        AppUtils.CacheTask cacheTask = new AppUtils.CacheTask(6, this, downUrl);

        // This local binding shadows the activity's binding. Inside this method it refers to the
        // dialog layout.
        DialogDownBinding binding = DialogDownBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(binding.getRoot()).create();
        dialog.show();

        binding.title1.setText(UiUtils.decodeString(""));
        binding.subtitle1.setText(UiUtils.decodeString(""));
        binding.title2.setText(UiUtils.decodeString(""));
        binding.subtitle2.setText(UiUtils.decodeString(""));
        binding.title3.setText(UiUtils.decodeString(""));
        binding.subtitle3.setText(UiUtils.decodeString(""));
        binding.title4.setText(UiUtils.decodeString(""));
        binding.subtitle4.setText(UiUtils.decodeString(""));
        binding.title5.setText(UiUtils.decodeString(""));
        binding.subtitle5.setText(UiUtils.decodeString(""));
        binding.button1.setText(UiUtils.decodeString(""));
        binding.button2.setText(UiUtils.decodeString(""));
        binding.button3.setText(UiUtils.decodeString(""));

        binding.button1.setOnClickListener(new DialogActionListener(cacheTask, dialog, 0));
        binding.button2.setOnClickListener(new DialogActionListener(cacheTask, dialog, 1));
        binding.button3.setOnClickListener(new DialogActionListener(cacheTask, dialog, 2));

        binding.title.setText(UiUtils.decodeString(""));
        dialog.show();
        // Window animations are set after show, when getWindow is sure to be non-null.
        dialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }

    /**
     * If a field of the item equals a marker, the link opens in the in-app BrowserActivity with
     * two fields. Otherwise it is sent to other apps as a URI intent. Parse or launch failures,
     * such as no handler, are caught and logged.
     */
    private void handleRecommendLink(View v, HashMap<String, Object> map, int p) {
        if (String.valueOf(map.get(stringDecrypt("", 0x54))).equals(stringDecrypt("", 0x54))) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 0x54), String.valueOf(map.get(stringDecrypt("", 0x54))));
            intent.putExtra(stringDecrypt("", 0x54), String.valueOf(map.get(stringDecrypt("", 0x54))));
            startActivity(intent);
        } else {
            try {
                Uri uri = Uri.parse(String.valueOf(map.get(stringDecrypt("", 0x54))));
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 0x54));
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens another instance of this activity for the clicked item. One extra combines a piece of
     * the current intent extra with a field of listmap.get(p), so p must be a valid listmap
     * position. The pool is passed on as JSON.
     */
    private void openRecommendDetail(View v, HashMap<String, Object> map, int p) {
        Intent intent = new Intent(context, AppDetailsActivity.class);
        intent.putExtra(stringDecrypt("", 0x54), String.valueOf(map.get(stringDecrypt("", 0x54))).replace(stringDecrypt("", 0x54), ""));
        intent.putExtra(stringDecrypt("", 0x54), String.valueOf(map.get(stringDecrypt("", 0x54))));
        intent.putExtra(stringDecrypt("", 0x54), String.valueOf(map.get(stringDecrypt("", 0x54))));
        intent.putExtra(stringDecrypt("", 0x54), stringDecrypt("", 0x54) + map.get(stringDecrypt("", 0x54)));
        intent.putExtra(stringDecrypt("", 0x54), stringDecrypt("", 0x54) +
                UiUtils.substringBetween(getIntent().getStringExtra(stringDecrypt("", 0x54)), stringDecrypt("", 0x54), stringDecrypt("", 0x54)) +
                stringDecrypt("", 0x54) +
                listmap.get(p).get(stringDecrypt("", 0x54)));
        intent.putExtra(stringDecrypt("", 0x54), new Gson().toJson(list));
        startActivity(intent);
    }

    private void initRecommend() {
        // Gson returns null for a missing extra, and the size() call below then throws an NPE,
        // which the catch turns into a hidden section.
        list = new Gson().fromJson(getIntent().getStringExtra(stringDecrypt("", 0x54)), new AppListType().getType());
        try {
            // With fewer than five items, all of them are shown in random order. Otherwise five
            // distinct ones are picked.
            if (list.size() < 5) {
                int[] iArr = new int[list.size()];
                // With an empty list this store throws ArrayIndexOutOfBoundsException, and the
                // section is hidden. Otherwise slot 0 is overwritten at i = 0.
                iArr[0] = 0;
                for (int i = 0; i < list.size(); i++) {
                    int random = (int) (Math.random() * list.size());
                    for (int j = 0; j < i; j++) {
                        if (iArr[j] == random) {
                            // an earlier slot holds it: draw again and check from the start
                            random = (int) (Math.random() * list.size());
                            // The loop's j++ makes this 0, so the new draw is checked against
                            // every earlier slot. For 3 items a result could be [2, 0, 1].
                            j = -1;
                        }
                    }
                    iArr[i] = random;
                }
                for (int i = 0; i < list.size(); i++) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put(stringDecrypt("", 0x54), list.get(iArr[i]).get(stringDecrypt("", 0x54)));
                    hashMap.put(stringDecrypt("", 0x54), list.get(iArr[i]).get(stringDecrypt("", 0x54)));
                    hashMap.put(stringDecrypt("", 0x54), list.get(iArr[i]).get(stringDecrypt("", 0x54)));
                    hashMap.put(stringDecrypt("", 0x54), list.get(iArr[i]).get(stringDecrypt("", 0x54)));
                    hashMap.put(stringDecrypt("", 0x54), list.get(iArr[i]).get(stringDecrypt("", 0x54)));
                    listmap.add(hashMap);
                }
            } else {
                // This draws five distinct indices out of list.size() by rejection, redrawing on
                // any repeat.
                int[] iArr = new int[5];
                iArr[0] = 0;

                for (int i = 0; i < 5; i++) {
                    int random = (int) (Math.random() * list.size());

                    for (int j = 0; j < i; j++) {
                        if (iArr[j] == random) {
                            random = (int) (Math.random() * list.size());
                            // Restarts the duplicate scan at slot 0 after a redraw, just as in the
                            // short-list branch.
                            j = -1;
                        }
                    }
                    iArr[i] = random;
                }

                for (int i = 0; i < 5; i++) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put(stringDecrypt("", 0x54), list.get(iArr[i]).get(stringDecrypt("", 0x54)));
                    hashMap.put(stringDecrypt("", 0x54), list.get(iArr[i]).get(stringDecrypt("", 0x54)));
                    hashMap.put(stringDecrypt("", 0x54), list.get(iArr[i]).get(stringDecrypt("", 0x54)));
                    hashMap.put(stringDecrypt("", 0x54), list.get(iArr[i]).get(stringDecrypt("", 0x54)));
                    hashMap.put(stringDecrypt("", 0x54), list.get(iArr[i]).get(stringDecrypt("", 0x54)));
                    listmap.add(hashMap);
                }

            }
        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
            // No recommendation data: hide the section
            e.printStackTrace();
            // The adapter below is still created with whatever listmap holds, so the list just
            // renders empty.
            binding.hot.setVisibility(View.GONE);
        }
        AppListAdapter adapter = new AppListAdapter(listmap);
        // One preference chooses both the adapter's item style and the layout manager: a linear
        // list when true, a two-column grid when false.
        adapter.setLinear(Application.sharedPreferences.getBoolean(stringDecrypt("", 0x54), false));
        adapter.setOnItemClickListener(this::openRecommendDetail);
        // The list scrolls with its parent instead of on its own.
        binding.rv.setNestedScrollingEnabled(false);
        if (Application.sharedPreferences.getBoolean(stringDecrypt("", 0x54), false)) {
            binding.rv.setLayoutManager(new LinearLayoutManager(context));
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            binding.rv.setLayoutManager(gridLayoutManager);
        }
        binding.rv.setAdapter(adapter);
    }

    /**
     * Uses the lanzou entry at the index extra: the first field, or the second if the first is
     * null or empty. Both values are cast to String. An index at or beyond the list size loads
     * nothing.
     */
    private void loadFallbackImage() {
        int index = getIntent().getIntExtra(stringDecrypt("", 0x54), 0);
        if (StartActivity.lanzou != null && index < StartActivity.lanzou.size()) {
            String fallbackUrl = (String) StartActivity.lanzou.get(index).get(stringDecrypt("", 0x54));
            if (fallbackUrl == null || fallbackUrl.isEmpty()) {
                fallbackUrl = (String) StartActivity.lanzou.get(index).get(stringDecrypt("", 0x54));
            }
            Glide.with(AppDetailsActivity.this)
                    .load(fallbackUrl)
                    .centerCrop()
                    .priority(Priority.IMMEDIATE)
                    .into(binding.infoImage);
        }
    }

    @SuppressLint("")
    private void parseHtmlContent(String html) {
        // The delayed transition animates the view changes made below.
        TransitionManager.beginDelayedTransition(binding.getRoot());
        try {
            Elements tas = Jsoup.parse(html).select(stringDecrypt("", 0x54));

            if (!tas.isEmpty()) {
                // The pooled builder is returned by releaseBuilder, which also yields the joined
                // text. Elements are joined with single spaces, so "A" and "B" become "A B".
                StringBuilder builder = StringUtil.borrowBuilder();
                for (Element item : tas) {
                    if (builder.length() != 0) {
                        builder.append(" ");
                    }
                    builder.append(item.text());
                }
                binding.download.setText(StringUtil.releaseBuilder(builder));
            }

            // If the marker is present, the text between two markers, with its URL removed, is
            // shown as compact HTML. That URL picks the info image, or the fallback image when it
            // lacks a marker.
            if (html.contains(stringDecrypt("", 0x54))) {
                String str = UiUtils.substringBetween(html, stringDecrypt("", 0x54), stringDecrypt("", 0x54));
                String str1 = str.replace(HtmlUtils.UrlEncoder.extractUrl(str), "").trim();
                String content = UiUtils.substringBetween(str1, stringDecrypt("", 0x54), "");
                binding.info.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT));

                String url = HtmlUtils.UrlEncoder.extractUrl(str);
                if (url.contains(stringDecrypt("", 0x54))) {
                    loadImageIntoInfo(url);
                } else {
                    loadFallbackImage();
                }
            } else {
                loadFallbackImage();
            }
        } catch (Exception e) {
            // Any failure is logged only, so updates already applied above stay on screen.
            e.printStackTrace();
        }
    }

    private void loadImageIntoInfo(String url) {
        // The part of the URL chosen by substringBetween is the image source.
        Glide.with(AppDetailsActivity.this)
                .load(UiUtils.substringBetween(url, "", stringDecrypt("", 0x54)))
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .into(binding.infoImage);
    }

    private void goBack(View v) {
        // The header back button acts the same as the system back key.
        onBackPressed();
    }

    /**
     * Decodes a hex string with a chained XOR.
     */
    public static String stringDecrypt(String hex, int key) {
        try {
            // Two hex characters make one byte, so an odd trailing character is dropped.
            int len = hex.length() / 2;
            byte[] bytes = new byte[len];
            char[] chars = hex.toCharArray();
            for (int i = 0; i < len; i++) {
                // A character's position in the alphabet string is its 4-bit value, and the high
                // nibble is shifted left by 4.
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            // With the key 0x54 used throughout, k = 0x54 ^ 0x30 = 0x64.
            byte k = (byte) (key ^ 0x30);
            bytes[0] = (byte) (bytes[0] ^ 0x33);
            for (int i = 1; i < bytes.length; i++) {
                // bytes[i - 1] has already been decoded, so each byte depends on all earlier ones.
                // For example, a decoded 0x41 then a raw 0x10 gives 0x10 ^ 0x41 ^ 0x64 = 0x35.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ k);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is logged and yields an empty string instead of being thrown.
            return "";
        }
    }

    // Static entry points forwarding to the private handlers and fields.

    public static void handleFavoriteClick(AppDetailsActivity activity, View view) {
        activity.toggleFavorite(view);
    }

    public static void retryWithCookiesFor(AppDetailsActivity activity, String url, String cookies) {
        activity.retryWithCookies(url, cookies);
    }

    public static void handleDownloadStart(AppDetailsActivity activity, String url, String userAgent,
                                           String contentDisposition, String mimeType, long contentLength) {
        // The listener's user agent, disposition and MIME type land in the title, version and
        // description parameters, which are not used.
        activity.showDownloadDialog(url, userAgent, contentDisposition, mimeType, contentLength);
    }

    public static void onCopyClicked(AppDetailsActivity activity, AlertDialog dialog, View view) {
        activity.copyText(dialog, view);
    }

    public static String getImage(AppDetailsActivity activity) {
        // Returns null if initData returned early on a missing URL.
        return activity.image;
    }

    public static void shareApp(AppDetailsActivity activity, View view) {
        activity.share(view);
    }

    public static String getName(AppDetailsActivity activity) {
        return activity.name;
    }

    public static String getUrl(AppDetailsActivity activity) {
        // This is the download URL once a download dialog has been opened, otherwise the page URL.
        return activity.url;
    }

    public static void onDownloadButtonClicked(AppDetailsActivity activity, AlertDialog dialog, String url, View view) {
        activity.downloadApp(dialog, url, view);
    }

    public static void onBrowserButtonClicked(AppDetailsActivity activity, AlertDialog dialog, String url, View view) {
        activity.launchLink(dialog, url, view);
    }

    public static void onRecommendItemClick(AppDetailsActivity activity, View view, HashMap map, int position) {
        // The position indexes listmap, so it must be within the shown recommendations.
        activity.openRecommendDetail(view, map, position);
    }

    public static void parseHtml(AppDetailsActivity activity, String html) {
        activity.parseHtmlContent(html);
    }

    public static void onDownloadClicked(AppDetailsActivity activity, View view) {
        activity.startDownloadFlow(view);
    }

    public static void openRecommendLink(AppDetailsActivity activity, View view, HashMap map, int position) {
        activity.handleRecommendLink(view, map, position);
    }

    public static void setupDialogButtons(AppDetailsActivity activity, AlertDialog dialog, String url, DialogInterface di) {
        activity.setupDialogButtons(dialog, url, di);
    }

    public static void loadFallbackWebView(AppDetailsActivity activity, String url) {
        // Each call adds another hidden WebView to the layout.
        activity.fallbackToWebView(url);
    }

    public static void onBackClicked(AppDetailsActivity activity, View view) {
        activity.goBack(view);
    }

}
