/*
 * Searches for videos: the end icon of the text field runs a search, an empty field gets a warning
 * toast, and with no VPN connected it shows a loading dialog and requests an address made of the
 * typed text between two fixed pieces. VideoSearchCallback, built with this activity, receives the
 * reply. The list field is handed out to other classes through getListmap.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.HttpRequest;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityVideoSearchBinding;
import com.dradadex.download.utils.UiUtils;

import dialogs.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoSearchActivity extends BaseActivity<ActivityVideoSearchBinding> {
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows for the result list; no method of this class fills it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSearchClick(View view) {
        // TextUtils.isEmpty catches null and zero-length text, so text of only spaces still
        // searches.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            ToastHelper.showWarning(context, stringDecrypt("", 85)).show();
            return;
        }
        // With a VPN connected the click does nothing at all, not even a toast.
        if (!UiUtils.isVpnConnected()) {
            UiUtils.showLoadingDialog(context);
            // The text goes into the address exactly as typed, with no encoding.
            HttpRequest.request(stringDecrypt("", 85) + binding.textInputEditText.getText() + stringDecrypt("", 85), null, null).enqueue(new VideoSearchCallback(this));
        }
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String message, int key) {
        // Same pair-to-byte scheme as the other screens, but the first byte is XORed with 1 and
        // keyByte is key ^ 123; for key 85 that is 46. Any exception is logged and an empty string
        // returned.
        try {
            int length = message.length() / 2;
            char[] elements = message.toCharArray();
            byte[] resultBytes = new byte[length];
            int i = 0;
            while (i < length) {
                int idx = i * 2;
                int highDigit = "".indexOf(elements[idx]);
                int lowDigit = "".indexOf(elements[idx + 1]);
                int byteValue = (highDigit << 4) | lowDigit;
                resultBytes[i] = (byte) byteValue;
                i++;
            }

            byte keyByte = (byte) (key ^ 123);
            resultBytes[0] = (byte) (resultBytes[0] ^ 1);

            for (int i2 = 1; i2 < length; i2++) {
                resultBytes[i2] = (byte) (resultBytes[i2] ^ resultBytes[i2 - 1] ^ keyByte);
            }
            return new String(resultBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        // Both bars get dark icons unless uiMode is exactly 33, normal UI type with night mode on.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 85));
        binding.ctl.setSubtitle(stringDecrypt("", 85));
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        // Keeps up to 9999 off-screen item views instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputLayout.setEndIconOnClickListener(this::onSearchClick);
    }

    /**
     * Returns the live list, so changes made by the caller show up here.
     */
    public static ArrayList<HashMap<String, Object>> getListmap(VideoSearchActivity a) {
        return a.listmap;
    }
}
