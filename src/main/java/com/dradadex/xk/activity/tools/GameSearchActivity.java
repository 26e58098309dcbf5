/*
 * Searches for games by loading a query URL into a KWebView built in code, then parsing the
 * returned page into a list of maps that a RecyclerView shows. A search click starts the page
 * load, and the page text comes back through _onEditorAction, which hands it to a background
 * thread. _loadSearchResults rebuilds listmap there and then posts back to the UI thread. Tapping
 * a row opens GameBrowserActivity with a value taken from that row. listmap is the state shared
 * between parsing, the adapter and the click handler.
 */
package com.dradadex.xk.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.adapter.GameSearchAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityGameSearchBinding;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.xk.widget.KWebView;

import java.util.ArrayList;
import java.util.HashMap;

import toast.ToastHelper;

public class GameSearchActivity extends BaseActivity<ActivityGameSearchBinding> {
    /**
     * Created in initActivity rather than inflated from the layout, and given its HTML callback
     * there, so it must exist before any search runs.
     */
    private KWebView webView;
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * One map per result with three string fields; _initAdapter hands this same list object to the
     * adapter, so the rows show whatever it currently holds.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    public void _onNavigationClick(View v) {
        onBackPressed();
    }

    public void _onSearchClick(View v) {
        // An empty query shows a toast and returns before the loading dialog appears, so no dialog
        // is left open without a page load to dismiss it.
        if (TextUtils.isEmpty(this.binding.textInputEditText.getText())) {
            ToastHelper.makeText(this.context, stringDecrypt("", 1)).show();
            return;
        }
        UiUtils.showLoadingDialog(this.context);
        // The query text is appended as-is to a fixed prefix; the loading dialog stays up until
        // _onEditorAction dismisses it.
        this.webView.loadUrl(stringDecrypt("", 1) + this.binding.textInputEditText.getText());
    }

    public void _Listener(View view, HashMap<String, Object> hashMap, int i) {
        Intent intent = new Intent();
        // Reads the row from listmap by position i, not from the map argument, and prefixes one of
        // its fields to build the extra for GameBrowserActivity.
        intent.putExtra(stringDecrypt("", 1), stringDecrypt("", 1) + this.listmap.get(i).get(stringDecrypt("", 1)));
        intent.setClass(this.context, GameBrowserActivity.class);
        startActivity(intent);
    }

    public void _initAdapter() {
        // Animates the layout change as the populated list replaces the previous content.
        TransitionManager.beginDelayedTransition(this.binding.getRoot(), new AutoTransition());
        BaseAdapter<HashMap<String, Object>> adapter = new GameSearchAdapter(this.listmap);
        adapter.setOnItemClickListener(new ItemClickListener(this));
        this.binding.rv.setAdapter(adapter);
    }

    /* Parses the loaded page into list entries, then shows them on the UI thread. */
    public void _loadSearchResults(String str) {
        try {
            // Clearing first makes each new search replace earlier results instead of appending to
            // them.
            this.listmap.clear();
            // Narrows the page twice between start and end markers, then splits the inner section
            // into one chunk per result.
            for (String str2 : UiUtils.substringBetween(UiUtils.substringBetween(str, stringDecrypt("", 1), stringDecrypt("", 1)), stringDecrypt("", 1), stringDecrypt("", 1)).split(stringDecrypt("", 1))) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put(stringDecrypt("", 1), UiUtils.substringBetween(str2, stringDecrypt("", 1), stringDecrypt("", 1)));
                hashMap.put(stringDecrypt("", 1), UiUtils.substringBetween(UiUtils.substringBetween(str2, stringDecrypt("", 1), stringDecrypt("", 1)), stringDecrypt("", 1), stringDecrypt("", 1)).replace(stringDecrypt("", 1), stringDecrypt("", 1)));
                hashMap.put(stringDecrypt("", 1), UiUtils.substringBetween(UiUtils.substringBetween(str2, stringDecrypt("", 1), stringDecrypt("", 1)), stringDecrypt("", 1), stringDecrypt("", 1)));
                this.listmap.add(hashMap);
            }
            // Reached only if every chunk parsed; an exception on any chunk skips the UI update
            // and leaves the entries built so far in listmap.
            runOnUiThread(new androidx.constraintlayout.helper.widget.ufeddu628u640u642_2(13, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean _onEditorAction(String str) {
        // Closes the dialog opened in _onSearchClick, then moves parsing of the received string
        // off the UI thread.
        UiUtils.loadingDialog.dismiss();
        new Thread(new androidx.constraintlayout.motion.widget.ufeddu628u640u642_2(16, this, str)).start();
        return true;
    }

    /* Decodes a hex-encoded, XOR-chained string. */
    public static String stringDecrypt(String str, int i) {
        try {
            // The per-byte key comes from i XOR 78, so the same input decodes differently for
            // different i.
            byte b = (byte) (i ^ 78);
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                // Each pair of characters becomes one byte: the first character's position in the
                // lookup string gives the high nibble, the second's the low nibble.
                bArr[i2] = (byte) ("".indexOf(charArray[i3 + 1]) | ("".indexOf(charArray[i3]) << 4));
            }
            bArr[0] = (byte) (bArr[0] ^ 43);
            for (int i4 = 1; i4 < length; i4++) {
                // Each later byte is XORed with the already-decoded previous byte and the key, so
                // the bytes must be processed in order from index 1.
                bArr[i4] = (byte) (bArr[i4] ^ bArr[i4 - 1] ^ b);
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override // com.dradadex.xk.base.BaseActivity
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(this.binding.toolbar);
        bar.statusBarColor(android.R.color.transparent);
        bar.navigationBarColor(R.color.md_theme_background);
        // Dark status-bar text and navigation icons are used unless uiMode is exactly 33 (night
        // flag 0x20 plus normal type 0x01); a night configuration with other type bits still gets
        // dark icons.
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        bar.init();
        setSupportActionBar(this.binding.toolbar);
        this.binding.ctl.setTitle(stringDecrypt("", 1));
        this.binding.ctl.setSubtitle(stringDecrypt("", 1));
        this.binding.toolbar.setNavigationOnClickListener(new GameSearchClickListener(this, 0));
        this.webView = new KWebView(this);
        // A large cache keeps result rows built once instead of rebinding them while scrolling.
        this.binding.rv.setItemViewCacheSize(9999);
        this.webView.setHtmlCallback(new ItemClickListener(this));
        this.binding.textInputLayout.setEndIconOnClickListener(new GameSearchClickListener(this, 1));
    }

    /**
     * Static entry point that lets helper classes call _initAdapter on a given instance.
     */
    public static void setupAdapter(GameSearchActivity activity) {
        activity._initAdapter();
    }
}
