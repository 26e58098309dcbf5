/*
 * Shows a list screen whose title and data source come from the launching Intent. initActivity
 * sets up the transparent bars and the toolbar. Only when UiUtils.isVpnConnected() returns false,
 * it shows a loading dialog and enqueues a request built from an Intent URL and the WebView
 * default user agent, passing a LiveListCallback that holds this activity.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityLiveListBinding;
import com.dradadex.download.utils.UiUtils;

public class LiveListActivity extends BaseActivity<ActivityLiveListBinding> {



    /**
     * Uses the same hex-to-bytes and chained-XOR routine as the other tool screens, with a mask of
     * key ^ 0x1c (0x5f for key 67) and 0x6c for the first byte. Any exception gives an empty
     * string.
     */
    public static String stringDecrypt(String input, int key) {
        try {
            // 将十六进制字符串转换为字节数组
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                data[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }

            // 第一个字节单独处理，之后每个字节与前一个结果及密钥异或
            byte mask = (byte) (key ^ 0x1c);
            byte prevByte = (byte) (data[0] ^ 0x6c);
            data[0] = prevByte;
            for (int i = 1; i < len; i++) {
                prevByte = (byte) (prevByte ^ data[i] ^ mask);
                data[i] = prevByte;
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }



    private void navigateBack(View view) {
        onBackPressed(); // 返回上一页
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar statusBarConfig = ImmersionBar.with(this);
        statusBarConfig.titleBar(binding.toolbar);
        statusBarConfig.statusBarColor(android.R.color.transparent);
        statusBarConfig.navigationBarColor(R.color.md_theme_background);
        statusBarConfig.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        statusBarConfig.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        statusBarConfig.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("",67)));
        binding.ctl.setSubtitle(stringDecrypt("",67));
        binding.toolbar.setNavigationOnClickListener(v -> navigateBack(v)); // 设置返回按钮点击事件

        // Keeps up to 999 off-screen item views cached rather than rebinding them when they scroll
        // back into view.
        binding.rv.setItemViewCacheSize(999);

        // When a VPN is reported, nothing is requested and no dialog is shown, so the list stays
        // empty.
        if (!UiUtils.isVpnConnected()) {
            UiUtils.showLoadingDialog(context);
            VideoRequest.VideoRequestBuilder builder = new VideoRequest.VideoRequestBuilder();
            builder.url = getIntent().getStringExtra(stringDecrypt("",67));
            builder.addHeader(stringDecrypt("",67), WebSettings.getDefaultUserAgent(this));
            builder.build().enqueue(new LiveListCallback(this));
        }
    }

    /**
     * A static bridge that lets code outside this class trigger the private back navigation.
     */
    public static void onNavigationClick(LiveListActivity a, View view) {
        a.navigateBack(view);
    }
}
