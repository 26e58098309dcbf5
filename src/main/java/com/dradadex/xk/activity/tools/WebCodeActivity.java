/*
 * Screen that takes a URL from a text field and requests it with a user-agent header, passing the
 * response to a ResultCallback. initActivity sets up the transparent status bar and the themed
 * navigation bar, the toolbar, the titles and back navigation. stringDecrypt supplies the title,
 * subtitle, toast text and header name.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityWebCodeBinding;
import com.dradadex.download.utils.UiUtils;

public class WebCodeActivity extends BaseActivity<ActivityWebCodeBinding> {
    /**
     * Uses the same pair-to-byte scheme as the callbacks' decode, but the key is derived from
     * offset. With the offset of 45 used here, the key is 45 ^ 13 = 32. The first byte is XORed
     * with 0x5A, and each later byte is XORed with the decoded byte before it and with that key.
     * Any exception returns "".
     */
    public static String stringDecrypt(String text, int offset) {
        try {
            int keyLength = offset ^ 13;
            int length = text.length();
            String appearance = "";

            // 将十六进制字符串转换为字节数组
            int byteLength = length / 2;
            byte[] bytes = new byte[byteLength];
            char[] hexChars = text.toCharArray();

            for (int i = 0; i < byteLength; i++) {
                int firstChar = appearance.indexOf(hexChars[i * 2]) << 4;
                int secondChar = appearance.indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (firstChar | secondChar);
            }

            // 逐字节解密
            byte key = (byte) keyLength;

            bytes[0] = (byte) (bytes[0] ^ 0x5A);
            for (int i = 1; i < byteLength; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }

            // 将解密后的字节数组转换为字符串
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        // 33 即 UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F);
        // The whole uiMode is compared with 33, so any other value, including other night-mode
        // combinations, gets dark icons.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        // The settings above take effect only when init runs, so they must all be set before this
        // call.
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 45));
        binding.ctl.setSubtitle(stringDecrypt("", 45));
        // The toolbar's navigation icon is routed to onBackPressed.
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        //点击输入框结束图标时
        binding.textInputLayout.setEndIconOnClickListener(view -> {
            // Empty input only shows a toast; no loading dialog is opened and no request is sent.
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                Dialogs.ToastHelper.makeText(context, stringDecrypt("", 45)).show();
            } else {
                //显示加载对话框
                UiUtils.showLoadingDialog(context);

                // The URL is sent as typed, without trimming or validation. The header value is
                // the platform's default WebView user agent, and enqueue sends the request without
                // blocking this click handler.
                VideoRequest.VideoRequestBuilder video = new VideoRequest.VideoRequestBuilder();
                video.url = String.valueOf(binding.textInputEditText.getText());
                video.header(stringDecrypt("", 45), WebSettings.getDefaultUserAgent(context));
                //请求并返回数据
                video.build().enqueue(new ResultCallback(10, WebCodeActivity.this));
            }
        });
    }
}
