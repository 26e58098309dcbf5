/*
 * Runs a search screen. When the keyboard's search action fires with non-empty text, it hides the
 * keyboard and then does one of two things. If the text equals a value from StartActivity.config,
 * it requests that value directly through loadHideLanZouApp. Otherwise it shows a single-choice
 * dialog built from StartActivity.lanzou, and confirming sends a request to the chosen entry's URL
 * with the device's default WebView user agent as a header. The request state fields are exposed
 * through static accessors, so the callbacks that receive this activity can read and write them.
 */
package com.dradadex.app;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivitySearchAppBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchAppActivity extends BaseActivity<ActivitySearchAppBinding> {
    /**
     * In the shown code, url is only assigned in onChooseDialogClick. The other string fields
     * change only through the static setters below, so they stay null until a callback sets them.
     */
    private String url, page, upUrl, replacement, fid, uid, type, keyword, title;
    /**
     * The collections start out empty rather than null, so getters called before any setter return
     * usable lists and maps.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();

    /**
     * Runs last in initActivity, so the search listener is attached only after the bars, back
     * button and card corners are set up.
     */
    private void initData() {
        binding.searchText.setOnEditorActionListener(this::onSearchEditorAction);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Positive-button handler of the source dialog. getCheckedItemPosition returns -1 when no row
     * is checked. In that case nothing is requested and the dialog simply closes.
     */
    private void onChooseDialogClick(DialogInterface dialog, int which) {
        int checkedItemPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        if (checkedItemPosition != -1) {
            // The dialog rows were built from StartActivity.lanzou in list order, so the checked
            // position indexes the same entry here. The URL is stored in the url field so the
            // handler can read it back through getUrl.
            url = String.valueOf(StartActivity.lanzou.get(checkedItemPosition).get(stringDecrypt("", 122)));
            UiUtils.showLoadingDialog(context);
            ApiRequest.RequestBuilder builder = new ApiRequest.RequestBuilder();
            builder.url = url;
            builder.addHeader(stringDecrypt("", 122), WebSettings.getDefaultUserAgent(context));
            // The handler gets both the activity and the chosen position. The loading dialog is
            // shown before the request starts.
            builder.build().execute(new SearchSubmitHandler(this, checkedItemPosition));
        }
    }

    /**
     * Returns true for the search action even when the text is empty, so the IME event is
     * consumed. Any other action returns false and keeps its default handling.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) { //先隐藏键盘
            if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) { //隐藏键盘
                // Keyboard hiding runs before either branch, so it happens for both the config
                // shortcut and the dialog path.
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("", 122));
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // The config check is skipped when StartActivity.config is null, and the flow then
                // falls through to the source dialog.
                if (StartActivity.config != null) {
                    if (String.valueOf(binding.searchText.getText()).equals(String.valueOf(StartActivity.config.get(stringDecrypt("", 122))))) {
                        // On a match, the dialog is never shown and the matched config value
                        // itself becomes the request URL.
                        loadHideLanZouApp(String.valueOf(StartActivity.config.get(stringDecrypt("", 122))));
                        return true;
                    }
                }
                // Builds one label per lanzou entry in list order, which keeps row positions
                // aligned with the lookups in onChooseDialogClick.
                String[] dialogLZArray = new String[StartActivity.lanzou.size()];
                for (int i = 0; i < StartActivity.lanzou.size(); i++) {
                    dialogLZArray[i] = String.valueOf(StartActivity.lanzou.get(i).get(stringDecrypt("", 122)));
                }
                // Row 0 starts checked, so pressing the positive button without touching the list
                // selects the first entry.
                AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 122), this::onChooseDialogClick).setNegativeButton(stringDecrypt("", 122), null).setSingleChoiceItems(dialogLZArray, 0, null).create();
                dialog.setTitle(stringDecrypt("", 122));
                dialog.show();
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // Integer division happens before the multiply. For example, a 1085 px wide screen
                // gives 1085 / 10 = 108, then 108 * 9 = 972 px. Width must be set after show(),
                // because the window attributes are read from the shown dialog.
                params.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 9;
                ActivityCallback.applyWindowStyle(dialog, params, R.style.MyDialogScale);
            }
            return true;
        }
        return false;
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from ke
    public static String stringDecrypt(String str, int ke) {
        try {
            // The working key is ke XORed with 0x21. For the 122 used throughout, 0x7A ^ 0x21 =
            // 0x5B.
            byte key = (byte) (ke ^ 0x21);
            byte[] data = new byte[str.length() / 2];
            for (int i = 0; i < data.length; i++) {
                // Each pair of input characters becomes one byte. The first character's index in
                // the lookup string is the high nibble, and the second's is the low nibble.
                data[i] = (byte) ("".indexOf(str.charAt(i * 2)) << 4 | "".indexOf(str.charAt(i * 2 + 1)));
            }
            // The first byte is unmasked with the fixed 0x54 alone; the key is not used for it.
            data[0] = (byte) (0x54 ^ data[0]);
            for (int i = 1; i < data.length; i++) {
                // Every later byte is XORed with the key and with the already-unmasked previous
                // byte. Because of this chain, bytes must be processed left to right.
                data[i] = (byte) (data[i] ^ key ^ data[i - 1]);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception in decoding is printed and the method returns an empty string instead of
        // throwing.
        return "";
    }

    /**
     * Unlike the dialog path, this path does not set the url field. The URL goes straight into the
     * request and into ResultCallback along with the flag 1.
     */
    private void loadHideLanZouApp(String url) {
        UiUtils.showLoadingDialog(context);
        ApiRequest.RequestBuilder builder = new ApiRequest.RequestBuilder();
        builder.url = url;
        builder.addHeader(stringDecrypt("", 122), WebSettings.getDefaultUserAgent(this));
        builder.build().execute(new ResultCallback(this, url, 1));
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar config = ImmersionBar.with(this);
        config.fitsSystemWindows(true);
        config.statusBarColor(R.color.blue);
        config.navigationBarColor(R.color.color_background);
        config.statusBarDarkFont(false, 0.2f);
        // A uiMode of 33 is UI_MODE_NIGHT_YES (0x20) combined with UI_MODE_TYPE_NORMAL (0x01).
        // Dark navigation icons are used in every other mode.
        config.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        config.init();
        binding.back.setOnClickListener(this::onBackClick);
        UiUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        UiUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        initData();
    }

    /**
     * The static accessors give outside callbacks access to the private state. They take the
     * activity as their first argument and read or replace its fields directly.
     */
    public static String getUrl(SearchAppActivity a) { return a.url; }
    public static String getType(SearchAppActivity a) { return a.type; }
    public static void setType(SearchAppActivity a, String v) { a.type = v; }
    public static String getFid(SearchAppActivity a) { return a.fid; }
    public static void setFid(SearchAppActivity a, String v) { a.fid = v; }
    public static String getUid(SearchAppActivity a) { return a.uid; }
    public static void setUid(SearchAppActivity a, String v) { a.uid = v; }
    public static String getPage(SearchAppActivity a) { return a.page; }
    public static void setPage(SearchAppActivity a, String v) { a.page = v; }
    public static String getReplacement(SearchAppActivity a) { return a.replacement; }
    public static void setReplacement(SearchAppActivity a, String v) { a.replacement = v; }
    public static String getTitle(SearchAppActivity a) { return a.title; }
    public static void setTitle(SearchAppActivity a, String v) { a.title = v; }
    public static String getKeyword(SearchAppActivity a) { return a.keyword; }
    public static void setKeyword(SearchAppActivity a, String v) { a.keyword = v; }
    public static String getUpUrl(SearchAppActivity a) { return a.upUrl; }
    public static void setUpUrl(SearchAppActivity a, String v) { a.upUrl = v; }
    public static HashMap<String, Object> getMap(SearchAppActivity a) { return a.map; }
    public static void setMap(SearchAppActivity a, HashMap<String, Object> v) { a.map = v; }
    public static ArrayList<HashMap<String, Object>> getListmap(SearchAppActivity a) { return a.listmap; }
    public static void setListmap(SearchAppActivity a, ArrayList<HashMap<String, Object>> v) { a.listmap = v; }
    public static ArrayList<HashMap<String, Object>> getList(SearchAppActivity a) { return a.list; }
    public static void setList(SearchAppActivity a, ArrayList<HashMap<String, Object>> v) { a.list = v; }
    /** The results the list shows, in the adapter's order. */
    public static ArrayList<HashMap<String, Object>> getResults(SearchAppActivity a) { return a.listmap; }
    /**
     * getSources returns the same object as getList, and getResults above returns the same object
     * as getListmap. A setList or setListmap call therefore also changes what these aliases
     * return.
     */
    public static ArrayList<HashMap<String, Object>> getSources(SearchAppActivity a) { return a.list; }
    /**
     * Static bridge so code holding the activity can trigger the same source-dialog confirmation
     * logic.
     */
    public static void onChooseDialogClick(SearchAppActivity a, DialogInterface dialog, int which) { a.onChooseDialogClick(dialog, which); }
}
