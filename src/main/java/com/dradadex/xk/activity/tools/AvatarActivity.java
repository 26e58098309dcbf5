/*
 * Screen that loads avatars as soon as it opens. After the same bar styling and titles as the
 * other tool screens, it checks the VPN state; if none is connected, it shows a loading dialog and
 * enqueues an ActivityCallback.newCall request to one URL, with the other two arguments null.
 * AvatarCallback receives the response. Unlike the abbreviation screen, it needs no user input.
 * Static accessors expose and replace the map and listmap fields.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityAvatarBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AvatarActivity extends BaseActivity<ActivityAvatarBinding> {

    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    // Decodes a hex string with a chained XOR.
    public static String stringDecrypt(String encrypted, int key) {

        try {

            int position = encrypted.length() / 2 ;

            char[] stringBytes = encrypted.toCharArray(); byte[] bytes = new byte[position];

            for (int i = 0; i < bytes.length; i++) {
                int a = "".indexOf(stringBytes[i * 2]) << 4;
                int b = "".indexOf(stringBytes[i * 2 + 1]);
                bytes[i] = (byte) (a | b); }

            // Every call passes 96, so the effective key is 0x60 ^ 0x5F = 0x3F; the first byte is
            // masked with 0x03.
            key = key ^ 0x5f;
            byte c = (byte) (bytes[0] ^ 0x03);
            bytes[0] = c;
            for (int i = 1; i < bytes.length; i++) {
                c = (byte) (bytes[i] ^ c ^ key);
                bytes[i] = c;
            } return new String(bytes, ""); }  catch (Exception e) { e.printStackTrace(); }

        return ""; }


    @Override
    public void initActivity(Bundle savedInstance) {


        // 33: night mode on a normal-type device
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();

        // Initialize the activity.
        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 96));
        binding.ctl.setSubtitle(stringDecrypt("", 96));
        binding.toolbar.setNavigationOnClickListener(view -> {
        onBackPressed(); });

        // With a VPN connected, no request is made and no loading dialog is shown, so the screen
        // stays without results.
        if ((!UiUtils.isVpnConnected())) {
            UiUtils.showLoadingDialog(context);
            ActivityCallback.newCall(stringDecrypt("", 96), null, null).enqueue(new AvatarCallback(this)); }; }

    /**
     * Does the same as the toolbar's navigation listener: it closes the screen through
     * onBackPressed.
     */
    public static void handleBackClick(AvatarActivity a, View view) {
        a.onBackPressed();
    }

    public static HashMap<String, Object> getMap(AvatarActivity a) {
        return a.map;
    }

    public static void setMap(AvatarActivity a, HashMap<String, Object> map) {
        a.map = map;
    }

    public static ArrayList<HashMap<String, Object>> getListmap(AvatarActivity a) {
        return a.listmap;
    }

    /**
     * This swaps in a new list object; anything holding the previous list does not see the change.
     */
    public static void setListmap(AvatarActivity a, ArrayList<HashMap<String, Object>> listmap) {
        a.listmap = listmap;
    }
}
