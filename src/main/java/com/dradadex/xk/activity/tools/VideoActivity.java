/*
 * Sets up a video screen whose toolbar title, subtitle and request URL come from the launching
 * Intent's extras. Unless UiUtils reports a VPN connection, it then shows a loading dialog and
 * runs a VideoRequest, giving it a ResultCallback built with 8 and this activity. The static
 * getters and setters let other classes read and replace the fragment list, the label lists and
 * the pager adapter.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.adapter.PagerAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityVideoBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;

public class VideoActivity extends BaseActivity<ActivityVideoBinding> {
    /**
     * Stays null until setFragments is called, as do pagerAdapter and strings. Only list_fl starts
     * as an empty list.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> list_fl = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    private ArrayList<String> strings;

    private void onBackClick(View view) {
        onBackPressed();
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from randomNum
    public static String stringDecrypt(String string, int randomNum) {
        try {
            // Same pairwise decode as the copy in ToolsActivity, but with its own constants. With
            // randomNum 109, the chain key is 109 ^ 0x7d = 16, and byte 0 is XORed with 0x62.
            int length = string.length() / 2;
            char[] charArray = string.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(charArray[pos]);
                int low = "".indexOf(charArray[pos + 1]);
                int value = (high << 4) | low;
                bytes[index] = (byte) value;
            }
            byte key = (byte) (randomNum ^ 0x7d);
            byte current = (byte) (bytes[0] ^ 0x62);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                byte mixed = (byte) (current ^ bytes[index]);
                current = (byte) (mixed ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Accessors used by the request callback
    public static void setStrings(VideoActivity videoActivity, ArrayList arrayList) {
        videoActivity.strings = arrayList;
    }

    public static ArrayList getListFl(VideoActivity videoActivity) {
        // Returns the live list, so callers can change it in place.
        return videoActivity.list_fl;
    }

    public static ArrayList getFragments(VideoActivity videoActivity) {
        return videoActivity.fragments;
    }

    public static PagerAdapter getPagerAdapter(VideoActivity videoActivity) {
        return videoActivity.pagerAdapter;
    }

    public static void setFragments(VideoActivity videoActivity, ArrayList arrayList) {
        videoActivity.fragments = arrayList;
    }


    /**
     * Static bridge into the private onBackClick.
     */
    public static void onBackClick(VideoActivity videoActivity, View view) {
        videoActivity.onBackClick(view);
    }

    public static void setListFl(VideoActivity videoActivity, ArrayList arrayList) {
        // Replaces the initial empty list with the caller's object.
        videoActivity.list_fl = arrayList;
    }

    public static void setPagerAdapter(VideoActivity videoActivity, PagerAdapter pagerAdapter2) {
        videoActivity.pagerAdapter = pagerAdapter2;
    }

    public static ArrayList getStrings(VideoActivity videoActivity) {
        return videoActivity.strings;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        // Title and subtitle come from Intent extras read under decoded keys. A missing extra
        // yields null.
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 109)));
        binding.ctl.setSubtitle(getIntent().getStringExtra(stringDecrypt("", 109)));
        binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        // With a VPN connected, setup stops here: no loading dialog is shown and no request is
        // made.
        if (UiUtils.isVpnConnected()) return;


        // Nothing in this method dismisses the dialog.
        UiUtils.showLoadingDialog(context);
        VideoRequest.VideoRequestBuilder video = new VideoRequest.VideoRequestBuilder();
        video.url = (getIntent().getStringExtra(stringDecrypt("", 109)));
        // Sends this device's default WebView user agent as a header value under a decoded name.
        video.addHeader(stringDecrypt("", 109), WebSettings.getDefaultUserAgent(this));
        video.build().execute(new ResultCallback(8, this));
    }


}
