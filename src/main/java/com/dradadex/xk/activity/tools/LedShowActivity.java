/*
 * Shows a full-screen scrolling text display whose text and style come from the launching Intent.
 * initActivity hides the system bars, then copies five extras into the mv view: text, text color,
 * size, speed and background color, with defaults of white, 120, 12 and black for the four
 * numbers.
 */
package com.dradadex.xk.activity.tools;

import android.graphics.Color;
import android.os.Bundle;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityLedShowBinding;

public class LedShowActivity extends BaseActivity<ActivityLedShowBinding> {

    /**
     * Converts the hex input to bytes, two characters per byte, using each character's indexOf
     * position as a nibble with the high nibble first. It then reverses a chained XOR, where the
     * first byte uses 0x18 and each later byte also takes in the previous output byte and a mask
     * of key ^ 0x6d, which is 0x7e for key 19. Any exception prints its stack trace and gives an
     * empty string.
     */
    public static String stringDecrypt(String hex, int key) {
        try {
            // 将十六进制字符串转换为字节数组
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                data[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }

            // 第一个字节单独处理，之后每个字节与前一个结果及密钥异或
            byte mask = (byte) (key ^ 0x6d);
            byte prevByte = (byte) (data[0] ^ 0x18);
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




    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar statusBarConfig = ImmersionBar.with(this);
        statusBarConfig.hideBar(BarHide.FLAG_HIDE_BAR);
        statusBarConfig.fullScreen(true);
        statusBarConfig.init();
        binding.mv.setContent(getIntent().getStringExtra(stringDecrypt("",19)));
        binding.mv.setTextColor(getIntent().getIntExtra(stringDecrypt("",19), Color.WHITE));
        binding.mv.setTextSize(getIntent().getIntExtra(stringDecrypt("",19), 120));
        binding.mv.setTextSpeed(getIntent().getIntExtra(stringDecrypt("",19), 12));
        binding.mv.setBackgroundColor(getIntent().getIntExtra(stringDecrypt("",19), Color.BLACK));
    }



}
