/*
 * Shows a screen whose two-button toggle switches between two content panels, and whose menu
 * action queues an Aria download and then opens DownActivity. When isVpnConnected returns false,
 * initActivity shows a loading dialog and sends a request, and a ResultCallback built with this
 * activity receives the response. The map field links outside code and the menu handler: getMap
 * and setMap expose it, and onOptionsItemSelected reads the load address and extend field from it.
 * Every string literal here goes through stringDecrypt with the number 78.
 */
package com.dradadex.xk.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.sidesheet.u62bu64au63au647;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.DownActivity;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityNewsBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class NewsActivity extends BaseActivity<ActivityNewsBinding> {

    /**
     * The map starts empty. Until something fills it or calls setMap, the menu download reads
     * missing entries, and String.valueOf turns each of them into the text null.
     */
    private HashMap<String, Object> map = new HashMap<>();

    private void onBackClick(View view) {
       onBackPressed();
    }


    /**
     * MaterialButtonToggleGroup reports unchecking as well as checking, so only events with
     * isChecked true act. Selecting b1 shows linear1 and hides linear2, b2 does the reverse, and
     * any other id is ignored. The keyboard is hidden on each switch.
     */
    private void onToggleChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (checkedId == R.id.b1 ) {
            if (isChecked)   {
                com.dradadex.app.ActivityCallback.hideKeyboard(binding.getRoot());
                binding.linear1.setVisibility(View.VISIBLE);
                binding.linear2.setVisibility(View.GONE);
            }
        }
        if (checkedId == R.id.b2 ) {
            if (isChecked)  {
                com.dradadex.app.ActivityCallback.hideKeyboard(binding.getRoot());
                binding.linear1.setVisibility(View.GONE);
                binding.linear2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This uses the same pair-to-byte chained decoding as the Morse screen, with its own
     * constants. The first byte is XORed with 'K', and the key is startNum XOR 'y', so 78 gives 78
     * ^ 121 = 55.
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
            byte var = (byte)(startNum  ^ 'y');
            byte stringDecrypt = (byte)(buffer2[0]  ^ 'K');
            buffer2[0] = stringDecrypt;
            for(int i = 1; i < l; i++){
                stringDecrypt = (byte)((stringDecrypt ^ buffer2[i]) ^ var);
                buffer2[i] = stringDecrypt;
            }
            return new String(buffer2,"");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    //供监听器和回调调用
    public static HashMap<String, Object> getMap(NewsActivity activity) {
        return activity.map;
    }

    /**
     * Despite its name, this only runs onBackClick, which performs the normal back navigation.
     */
    public static void onViewClick(NewsActivity activity, View view) {
        activity.onBackClick(view);
    }

    /**
     * Swaps the reference rather than copying entries, so later changes to the passed map are seen
     * by onOptionsItemSelected.
     */
    public static void setMap(NewsActivity activity, HashMap<String, Object> map) {
        activity.map = map;
    }

    public static void callToggleChecked(NewsActivity activity, MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        activity.onToggleChecked(group, checkedId, isChecked);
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
        binding.ctl.setTitle(stringDecrypt("", 78));
        binding.ctl.setSubtitle(stringDecrypt("", 78));
        //设置点击监听器
        binding.toolbar.setNavigationOnClickListener(new u62bu64au63au647(23,this));
        // The loading dialog and the request happen only when no VPN is reported. Otherwise the
        // screen keeps whatever map it already holds and shows no dialog.
        if (!com.dradadex.download.utils.UiUtils.isVpnConnected()) {
            //显示加载提示框
            com.dradadex.download.utils.UiUtils.showLoadingDialog(context);
            //请求数据
            com.dradadex.app.ActivityCallback.request(stringDecrypt("", 78),null,null)
                    .setCallback(new ResultCallback(4, this));
        }
        //按钮组监听器
        binding.toggle.addOnButtonCheckedListener(new ToggleListener(this,1));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_news, menu);//设置菜单
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {//菜单点击事件
        // The item is matched by its title text against a decoded string. The title is cast to
        // String, so it must have been set as plain text.
        if (((String) item.getTitle()).equals(stringDecrypt("", 78))) {
            // The file name joins a prefix, the current time formatted with a decoded
            // SimpleDateFormat pattern in the default locale, and a suffix. The file goes under
            // the storage root, in a path built from decoded strings and the app name, and both
            // the load address and the extend field are read from map.
            String ext = stringDecrypt("", 78) + new SimpleDateFormat(stringDecrypt("", 78)).format(new Date()) + stringDecrypt("", 78);//设置文件名
            //加入下载队列
            Aria.download(context).load(String.valueOf(map.get(stringDecrypt("", 78)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(map.get(stringDecrypt("", 78)))).setFilePath(com.bumptech.glide.FileHelpers.getStorageRoot() + stringDecrypt("", 78) + getString(R.string.app_name) + stringDecrypt("", 78) + ext).create();
            //跳转到下载页面
            startActivity(new Intent(context, DownActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

}
