/*
 * Lets the user build scrolling LED text: a preview view follows the chosen colours, size and
 * speed, and a button opens LedShowActivity with those settings. The colours live in textColor and
 * backColor. A ColorPickedListener, made with 0 from the text-colour button and 1 from the
 * background button, gets this activity along with the seekbar listeners, and they reach the
 * colours through the static accessors. onShowClick rejects empty text with a toast; otherwise it
 * puts the text, both colours and both seekbar values into the intent.
 */
package com.dradadex.xk.activity.tools;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.ToolTextWatcher;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityLedBinding;
import com.dradadex.xk.music.notification.MediaControllerHolder;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import callbacks.SeekProgressListener;
import dialogs.ToastHelper;

/**
 * LED弹幕activity
 */
public class LedActivity extends BaseActivity<ActivityLedBinding> {

    /**
     * White text on black is the default for the preview and the first colours shown in the
     * pickers.
     */
    private int textColor = Color.WHITE;
    private int backColor = Color.BLACK;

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
        binding.ctl.setTitle(stringDecrypt("", 51));
        binding.ctl.setSubtitle(stringDecrypt("", 51));
        binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        binding.mv.setContent(stringDecrypt("", 51));
        binding.mv.setTextColor(textColor);
        // Size is half the seekbar1 progress, rounded down: progress 100 gives 50, and 7 gives 3.
        binding.mv.setTextSize(binding.seekbar1.getProgress() >> 1);
        // Speed uses seekbar2 progress directly, with no scaling.
        binding.mv.setTextSpeed(binding.seekbar2.getProgress());
        binding.mv.setBackgroundColor(backColor);
        binding.textInputEditText.addTextChangedListener(new ToolTextWatcher(this, 5));
        binding.selectColor1.setOnClickListener(v -> onTextColorClick(v));
        binding.selectColor2.setOnClickListener(v -> onBackColorClick(v));
        binding.seekbar1.setOnProgressChangeListener(new SeekProgressListener(6, this));
        binding.seekbar2.setOnProgressChangeListener(new MediaControllerHolder(6, this));
        binding.button.setOnClickListener(v -> onShowClick(v));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onTextColorClick(View v) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.setDialogType(0);
        builder.setAllowCustom(false);
        // Opens on the current text colour, so reopening the picker shows the last choice.
        builder.setColor(textColor);
        final ColorPickerDialog dialog = builder.create();
        dialog.setColorPickerDialogListener(new ColorPickedListener(this, 0));
        dialog.show(getSupportFragmentManager(), stringDecrypt("", 51));
    }

    private void onBackColorClick(View v) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.setDialogType(0);
        builder.setAllowCustom(false);
        // Opens on the current background colour; the 1 passed to the listener below is what sets
        // this dialog apart from the text-colour one.
        builder.setColor(backColor);
        final ColorPickerDialog dialog = builder.create();
        dialog.setColorPickerDialogListener(new ColorPickedListener(this, 1));
        dialog.show(getSupportFragmentManager(), stringDecrypt("", 51));
    }

    private void onShowClick(View v) {
        // isEmpty is true for null or zero length only, so text made of spaces still goes through.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            ToastHelper.makeText(context, stringDecrypt("", 51)).show();
            return;
        }
        Intent intent = new Intent(context, LedShowActivity.class);
        // The text is copied as a plain String, so the next screen does not hold on to the
        // editor's Editable.
        intent.putExtra(stringDecrypt("", 51), String.valueOf(binding.textInputEditText.getText()));
        intent.putExtra(stringDecrypt("", 51), backColor);
        intent.putExtra(stringDecrypt("", 51), textColor);
        intent.putExtra(stringDecrypt("", 51), binding.seekbar2.getProgress());
        // Passes the raw seekbar1 progress, not the halved value the preview uses, so the size
        // scaling is left to the receiver.
        intent.putExtra(stringDecrypt("", 51), binding.seekbar1.getProgress());
        startActivity(intent);
    }

    /**
     * 字符串解密
     *
     * @param encryptedString 加密后的字符串
     * @param key             密钥
     * @return 解密后的字符串
     */
    public static String stringDecrypt(String encryptedString, int key) {
        // Same parsing and chained XOR as the other activities, with this class's constants; a
        // failure is printed and gives an empty string.
        try {
            // 将加密后的字符串从Hex转换为字节数组
            int length = encryptedString.length() / 2;
            byte[] encryptedBytes = new byte[length];

            for (int i = 0; i < length; i++)
                encryptedBytes[i] = (byte) (("".indexOf(encryptedString.charAt(i * 2)) << 4)
                        | "".indexOf(encryptedString.charAt(i * 2 + 1)));

            // With key 51 (0x33) the mask is 0x33 ^ 0x51 = 0x62.
            byte k = (byte) (key ^ 0x51);
            byte prev = (byte) (0x59 ^ encryptedBytes[0]);
            encryptedBytes[0] = prev;
            for (int i = 1; i < length; i++) {
                prev = (byte) (prev ^ encryptedBytes[i] ^ k);
                encryptedBytes[i] = prev;
            }
            // 将字节数组转换为解密后的字符串
            return new String(encryptedBytes, "");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static accessors used by the listener classes of this activity
    public static int getTextColor(LedActivity activity) {
        return activity.textColor;
    }

    /**
     * Changes only the stored value; the preview and next screen pick it up only where other code
     * reads it back.
     */
    public static void setBackColor(LedActivity activity, int backColor) {
        activity.backColor = backColor;
    }

    public static void setTextColor(LedActivity activity, int textColor) {
        activity.textColor = textColor;
    }

    public static int getBackColor(LedActivity activity) {
        return activity.backColor;
    }

}
