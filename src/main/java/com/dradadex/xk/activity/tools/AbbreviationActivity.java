/*
 * Screen for looking up an abbreviation. initActivity styles the system bars, sets the titles and
 * wires the input field's end icon. Tapping the icon checks the input and the VPN state, then
 * sends the entered text as one request parameter and hands the response to AbbreviationCallback.
 * The map and listmap fields are reached from outside through static accessors that take the
 * activity.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.text.TextUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityAbbreviationBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

import api.UploadRequests;
import com.dradadex.xk.activity.tools.RequestBuilder;
import toast.ToastHelper;

public class AbbreviationActivity extends BaseActivity<ActivityAbbreviationBinding> {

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

            // The key is first XORed with 0x5c; every call here passes 11, so the effective key is
            // 0x0B ^ 0x5C = 0x57. The first byte is masked with 0x34.
            key = key ^ 0x5c;
            byte c = (byte) (bytes[0] ^ 0x34);
            bytes[0] = c;
            for (int i = 1; i < bytes.length; i++) {
                // The XOR is done in int and cast back to byte, so only the low eight bits of the
                // key take effect.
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
        // The whole uiMode is compared with 33, so dark status icons are used for any value other
        // than exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();

        // Initialize the activity.
        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 11));
        binding.ctl.setSubtitle(stringDecrypt("", 11));
        binding.toolbar.setNavigationOnClickListener(view -> {
        onBackPressed(); });

        // A cache this large keeps nearly every item view instead of recycling it.
        binding.rv.setItemViewCacheSize(9999);

        binding.textInputLayout.setEndIconOnClickListener(view -> {
        // Empty input only shows a toast. With a VPN connected, nothing happens at all: no dialog
        // and no request.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
        ToastHelper.makeText(context, stringDecrypt("", 11)).show(); } else  if ((!UiUtils.isVpnConnected())) {

        UiUtils.showLoadingDialog(context);

        // The URL is set on the builder before the parameter is added and before build is called;
        // the parameter value is the field text at the moment of the tap.
        RequestBuilder builder =  UploadRequests.newRequest(); builder.url = stringDecrypt("", 11);
        builder.addParam(stringDecrypt("", 11), String.valueOf(binding.textInputEditText.getText()));
        builder.build().enqueue(new AbbreviationCallback(this));
        }}); }

    public static HashMap<String, Object> getItemMap(AbbreviationActivity a) {
        return a.map;
    }

    /**
     * This replaces the reference; anyone still holding the old map keeps the old one.
     */
    public static void setItemMap(AbbreviationActivity a, HashMap<String, Object> map) {
        a.map = map;
    }

    public static ArrayList<HashMap<String, Object>> getItemList(AbbreviationActivity a) {
        return a.listmap;
    }
}
