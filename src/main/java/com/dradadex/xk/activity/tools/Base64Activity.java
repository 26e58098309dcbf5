/*
 * Base64-decodes or Base64-encodes the text typed into the input field and shows the result in the
 * result view. initActivity styles the system bars, fills in the toolbar texts and wires three
 * buttons. The decode and encode buttons pass the input through base64Decode or base64Encode with
 * a charset name from stringDecrypt. The copy button puts whatever the result view currently holds
 * on the clipboard. Every UI string, charset name and service name comes from stringDecrypt, which
 * packs character pairs into bytes and then undoes an XOR chain.
 */
package com.dradadex.xk.activity.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityBase64Binding;

import java.io.UnsupportedEncodingException;

import toast.ToastHelper;

public class Base64Activity extends BaseActivity<ActivityBase64Binding> {

    /**
     * Base64解码
     */
    private String base64Decode(String str, String code) {
        // An empty or null charset name falls back to the one stringDecrypt yields, so both
        // callers here end up with that name either way.
        if (TextUtils.isEmpty(code)) code = stringDecrypt("", 36);
        // Base64.decode throws IllegalArgumentException on malformed input. It is not caught here,
        // so it reaches the try block in the decode button handler, which shows fallback text
        // instead.
        byte[] b = Base64.decode(str, Base64.DEFAULT);
        String enstr = "";
        try {
            // If the charset name is unknown, UnsupportedEncodingException is caught below and the
            // method returns the empty string set above.
            enstr = new String(b, code);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return enstr;
    }

    private String base64Encode(String str, String code) {
        if (TextUtils.isEmpty(code)) code = stringDecrypt("", 36);

        String encodeStr = "";
        try {
            // With Base64.DEFAULT the encoder inserts a line break after every 76 output
            // characters and ends with a newline, so long input shows up wrapped in the result
            // view.
            byte[] b = str.getBytes(code);
            encodeStr = Base64.encodeToString(b, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeStr;
    }

    // 解码十六进制并按异或链还原字符串
    public static String stringDecrypt(String res, int method) {
        try {
            // Two input characters make one byte, so an odd trailing character is dropped: a
            // length of 7 gives 3 bytes.
            int len = res.length();
            len = len / 2;
            char[] chs = res.toCharArray();
            byte[] bs = new byte[len];
            for (int i = 0; i < len; i++) {
                // A character's position in the lookup string is one nibble: the first of each
                // pair becomes the high nibble, the second the low nibble.
                int n = ("".indexOf(chs[i * 2]) << 4);
                int m = ("".indexOf(chs[i * 2 + 1]));
                bs[i] = (byte) (n | m);
            }
            // The chain key is 8 XOR method: for method 36 that is 44.
            byte b = (byte) (8 ^ method);
            // The first byte is only XORed with 3. Each later byte is XORed with the previous
            // output byte and the key, so bytes must be restored in order. Example with method 36
            // and bytes {5, 9}: 3^5 = 6, then 6^9^44 = 35.
            byte c = (byte) (3 ^ bs[0]);
            bs[0] = c;
            for (int i = 1; i < len; i++) {
                c = (byte) (c ^ bs[i] ^ b);
                bs[i] = c;
            }
            String result =
                    new String(bs, "");
            return result;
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
        // Dark status-bar text is used unless uiMode is exactly 33 (normal UI type in night mode).
        // Any other combination, including night mode on another UI type, gets dark text.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 36));
        binding.ctl.setSubtitle(stringDecrypt("", 36));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        binding.button1.setOnClickListener(v -> {
            // Empty input only shows an error toast. The keyboard is hidden and the conversion
            // runs only when there is text.
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                ToastHelper.error(context, stringDecrypt("", 36)).show();
            } else {
                ActivityCallback.hideKeyboard(binding.getRoot());
                try {
                    // The surrounding catch is what handles invalid Base64 from base64Decode,
                    // replacing the result with a fixed message.
                    binding.textview.setText(base64Decode(String.valueOf(binding.textInputEditText.getText()), stringDecrypt("", 36)));
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.textview.setText(stringDecrypt("", 36));
                }
            }
        });

        binding.button2.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.textInputEditText.getText()))
                ToastHelper.error(context, stringDecrypt("", 36)).show();
            else {
                ActivityCallback.hideKeyboard(binding.getRoot());
                try {
                    binding.textview.setText(base64Encode(String.valueOf(binding.textInputEditText.getText()), stringDecrypt("", 36)));
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.textview.setText(stringDecrypt("", 36));
                }
            }
        });

        binding.copy.setOnClickListener(v -> {
            // The copy button copies the result view as it stands, which may be empty or may be
            // the error message from a failed conversion.
            ClipboardManager cm = (ClipboardManager) context.getSystemService(stringDecrypt("", 36));
            ClipData mClipData = ClipData.newPlainText(stringDecrypt("", 36), binding.textview.getText().toString());
            cm.setPrimaryClip(mClipData);
            ToastHelper.success(this, stringDecrypt("", 36)).show();
        });
    }
}
