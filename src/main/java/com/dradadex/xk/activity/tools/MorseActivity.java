/*
 * Converts text typed into the input field to Morse code and back with MorseCode, shows the result
 * in a text view, and copies that result to the clipboard. The private handlers are run through
 * the static call methods, and initActivity hands this activity, with an index, to each
 * MorseClickListener it attaches. Toast texts, titles, the clip label and the clipboard service
 * name all come from stringDecrypt, which rebuilds text from pairs of characters and a number.
 */
package com.dradadex.xk.activity.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityMorseBinding;
import com.dradadex.download.utils.MorseCode;

public class MorseActivity extends BaseActivity<ActivityMorseBinding> {

    private void onBackClick(View view) {
       onBackPressed();
    }

    /**
     * Empty input gets a toast and no decode. Otherwise the keyboard is hidden first, and any
     * exception thrown by MorseCode.decode is caught, so the text view shows a message instead of
     * the screen crashing.
     */
    private void onDecodeClick(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Dialogs.ToastHelper.makeText(context, stringDecrypt("", 93)).show();
        } else {
            com.dradadex.app.ActivityCallback.hideKeyboard(binding.getRoot());
            try {
                MorseCode morseCode = new MorseCode();
                binding.textview.setText(morseCode.decode(String.valueOf(binding.textInputEditText.getText())));
            }catch (Exception e){
                e.printStackTrace();
                binding.textview.setText(stringDecrypt("", 93));
            }
        }
    }

    /**
     * Follows the same flow as onDecodeClick but calls encode. A fresh MorseCode is made on each
     * click.
     */
    private void onConvertClick(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Dialogs.ToastHelper.makeText(context, stringDecrypt("", 93)).show();
        } else {
            com.dradadex.app.ActivityCallback.hideKeyboard(binding.getRoot());
            try{
                MorseCode morseCode =  new MorseCode();
                binding.textview.setText(morseCode.encode(String.valueOf(binding.textInputEditText.getText())));
            }catch (Exception e){
                e.printStackTrace();
                binding.textview.setText(stringDecrypt("", 93));
            }

        }
    }

    /**
     * Copies whatever the text view holds, including an error message or an empty result, since
     * nothing checks it first. The name passed to getSystemService must resolve to the clipboard
     * service for the ClipboardManager cast to hold.
     */
    private void copyResult(View view){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 93));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 93), binding.textview.getText().toString());
        clipboard.setPrimaryClip(clip);
        Dialogs.ToastHelper.makeToast(this,stringDecrypt("", 93)).show();
    }

    /**
     * Each pair of input characters becomes one byte: the first character's position in the lookup
     * string gives the high four bits and the second's gives the low four. A trailing odd
     * character is dropped. Input shorter than two characters leaves buffer2 empty, so reading
     * buffer2[0] throws, and the catch returns the fallback.
     */
    public static String stringDecrypt(String str, int startNum){
        try {
            int l1 = str.length();
            int l = l1/2;
            char[] buffer1 = str.toCharArray();
            byte[] buffer2 = new byte[l];
            for(int i = 0; i < l; i++){
                buffer2[i] = ((byte)(("".indexOf((char)buffer1[(i*2)]) << 4) | "".indexOf((char)buffer1[(i*2)+1])));
            }
            // The key is startNum XOR 'l'; for 93 that is 93 ^ 108 = 49.
            byte var = (byte)(startNum  ^ 'l');
            byte stringDecrypt = (byte)(buffer2[0]  ^ 'a');
            buffer2[0] = stringDecrypt;
            for(int i = 1; i < l; i++){
                // Each byte is XORed with the previous decoded byte and the key. Every output byte
                // therefore depends on all earlier ones, so decoding must run left to right from
                // the first byte, which is XORed only with 'a'.
                stringDecrypt = (byte)((stringDecrypt ^ buffer2[i]) ^ var);
                buffer2[i] = stringDecrypt;
            }
            return new String(buffer2,"");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    //供ClickHandler调用
    public static void callCopyResult(MorseActivity activity, View view) {
        activity.copyResult(view);
    }

    public static void callConvertClick(MorseActivity activity, View view) {
        activity.onConvertClick(view);
    }

    public static void callBackClick(MorseActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void callDecodeClick(MorseActivity activity, View view) {
        activity.onDecodeClick(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        //沉浸式状态栏（uiMode 33 = 夜间模式 | 普通界面类型）
        ImmersionBar.with(this)
                .titleBar(binding.toolbar)
                .statusBarColor(android.R.color.transparent)
                .navigationBarColor(R.color.md_theme_background)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f)
                .init();
        setSupportActionBar(binding.toolbar);//设置toolbar
        //设置标题
        binding.ctl.setTitle(stringDecrypt("", 93));
        binding.ctl.setSubtitle(stringDecrypt("", 93));
        //点击监听器
        binding.toolbar.setNavigationOnClickListener(new MorseClickListener(this,0));
        // Each listener gets this activity and a distinct index from 0 to 3. The index is all that
        // separates the navigation, the two conversion buttons and the copy action.
        binding.button1.setOnClickListener(new MorseClickListener(this,1));
        binding.button2.setOnClickListener(new MorseClickListener(this,2));
        binding.copy.setOnClickListener(new MorseClickListener(this,3));
    }
}
