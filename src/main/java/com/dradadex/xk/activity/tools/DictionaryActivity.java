/*
 * Dictionary lookup screen. Tapping the end icon of the input field reads the typed word. When no
 * VPN is reported connected, it shows a loading dialog and enqueues a request for a fixed URL
 * prefix plus the encoded word, with ResultCallback receiving the response. Results are stored in
 * map and listmap, and one MediaPlayer is created at start. Static accessors let other classes
 * read or replace these fields, and static bridges route the two DictionaryClickListener instances
 * to the back and search handlers.
 */
package com.dradadex.xk.activity.tools;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityDictionaryBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

import dialogs.ToastHelper;

public class DictionaryActivity extends BaseActivity<ActivityDictionaryBinding> {

    /**
     * A single parsed JSON object; setMap lets callers replace the whole map instead of filling
     * it.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Holds a list of parsed entries; callers reach it through getListmap.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private MediaPlayer mediaPlayer;

    private void handleBack(View view) {
        onBackPressed();
    }

    private void handleSearch(View view) {
        // A null or empty field shows a toast and sends no request.
        if (binding.textInputEditText.getText() == null || TextUtils.isEmpty(binding.textInputEditText.getText())) {
            ToastHelper.makeText(context, stringDecrypt("", 41)).show();
            return;
        }

        // When a VPN is reported connected, the method returns without a request or a message.
        if (!UiUtils.isVpnConnected()) {
            UiUtils.showLoadingDialog(this.context);
            // Uri.encode percent-encodes the word, so spaces and non-ASCII text survive when
            // appended to the URL.
            ActivityCallback.request(stringDecrypt("", 41) + Uri.encode(String.valueOf(binding.textInputEditText.getText())), null, null).enqueue(new ResultCallback(0, this));
        }

    }

    @Override
    public void initActivity(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).navigationBarColor(R.color.md_theme_background).statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 41));
        binding.ctl.setSubtitle(stringDecrypt("", 41));
        binding.toolbar.setNavigationOnClickListener(new DictionaryClickListener(this, 0));
        // Created once per activity and reached by other classes through getMediaPlayer.
        mediaPlayer = new MediaPlayer();
        // Keeps up to 9999 off-screen item views cached, so rows are not rebound when scrolled
        // back into view.
        binding.rv.setItemViewCacheSize(9999);
        // The index passed to DictionaryClickListener separates this icon (1) from the navigation
        // button (0).
        binding.textInputLayout.setEndIconOnClickListener(new DictionaryClickListener(this, 1));
    }

    /**
     * Uses the same hex-pair and chained-XOR scheme as the decibel screen, but with a first-byte
     * constant of 0x1d and a key of i ^ 119; for i = 41 that key is 94.
     */
    public static String stringDecrypt(String s, int i) {
        try {
            byte[] arr = new byte[s.length() / 2];
            char[] ch = s.toCharArray();
            for (int j = 0; j < arr.length; j++) {
                arr[j] = (byte) (("".indexOf(ch[j * 2]) << 4) | "".indexOf(ch[j * 2 + 1]));
            }
            byte decrypt = ((byte) (arr[0] ^ 0x1d));
            arr[0] = decrypt;
            for (int j = 1; j < arr.length; j++) {
                decrypt = ((byte) (arr[j] ^ decrypt ^ (i ^ 119)));
                arr[j] = decrypt;
            }
            return new String(arr, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void onBackClick(DictionaryActivity a, View view) {
        a.handleBack(view);
    }

    public static void onSearchClick(DictionaryActivity a, View view) {
        a.handleSearch(view);
    }

    public static HashMap<String, Object> getMap(DictionaryActivity a) {
        return a.map;
    }

    public static void setMap(DictionaryActivity a, HashMap<String, Object> map) {
        a.map = map;
    }

    public static ArrayList<HashMap<String, Object>> getListmap(DictionaryActivity a) {
        return a.listmap;
    }

    public static MediaPlayer getMediaPlayer(DictionaryActivity a) {
        return a.mediaPlayer;
    }
}
