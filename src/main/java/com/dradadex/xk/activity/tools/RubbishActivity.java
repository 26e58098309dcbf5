/*
 * Screen where the user types a query and taps the input field's end icon to send it as a request
 * parameter. initActivity styles the system bars, sets the collapsing title and subtitle, and
 * wires the back and end-icon listeners. handleEndIconClick checks the input and, when it goes
 * ahead, shows a loading dialog before getData enqueues the request with a ResultCallback tagged
 * 5. The display text, the URL and the parameter name all come from stringDecrypt.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityRubbishBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RubbishActivity extends BaseActivity<ActivityRubbishBinding>{
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * 将十六进制字符串还原为字节，再按异或链解码成文本
     */
    public static String stringDecrypt(String string,int N) {
        try{
            // Two characters form one byte, high nibble first; with an odd length, the integer
            // division drops the last character.
            int length = string.length() / 2;
            char[] charArray = string.toCharArray();
            byte[] byteArray = new byte[length];
            int i;
            for (i = 0; i < length; i++) {
                byteArray[i] = (byte) ("".indexOf(charArray[i * 2]) << 4 | "".indexOf(charArray[i * 2 + 1]));
            }
            // For N = 91 the key is 91 ^ 50 = 105 (0x69). Byte 0 is XORed with a fixed constant.
            // Each later byte is XORed with the key and with the byte before it, which has already
            // been decoded, so decoding must run left to right.
            byte F = (byte) (N ^ 50);
            byteArray[0] = (byte) (byteArray[0] ^ 0x69);
            for (i = 1; i < byteArray.length; i++) {
                byteArray[i] = (byte) (byteArray[i] ^ byteArray[i - 1] ^ F);
            }
            return new String(byteArray, "");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    private void getData(){
      // The current input text is the only parameter; the result arrives asynchronously at the
      // ResultCallback created with code 5 and this activity.
      HttpRequest.RequestBuilder get= Api.CacheTask.newRequestBuilder();
        get.url = stringDecrypt("", 91);
        get.addParam(stringDecrypt("", 91),""+binding.textInputEditText.getText());
        get.build().enqueue(new ResultCallback(5,this));
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        // 33 为夜间模式下的 uiMode 值
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 91));
        binding.ctl.setSubtitle(stringDecrypt("", 91));
        binding.toolbar.setNavigationOnClickListener(this::handleNavigationClick);
        binding.textInputLayout.setEndIconOnClickListener(this::handleEndIconClick);
    }

    private void handleNavigationClick(View view){
        onBackPressed();
    }

    private void handleEndIconClick(View view){
        // Empty input only shows a toast. Otherwise the dialog and request happen only when
        // UiUtils reports no VPN connection; with one connected, the tap does nothing.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())){
            Dialogs.ToastHelper.createToast(context, stringDecrypt("", 91)).show();
        }else {
            if (!UiUtils.isVpnConnected()){
                UiUtils.showLoadingDialog(context);
                getData();
            }
        }
    }

}
