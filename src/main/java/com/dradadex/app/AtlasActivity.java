/*
 * On start, looks up a request configuration in StartActivity.atlas_api using an index passed in
 * the intent, then sends a network request built from it. initActivity styles the bars and cards
 * and attaches a ShortVideoAdapter over the shared listmap before it calls initData. initData
 * reads api, type, headers and params from the chosen entry and passes them to getVideoUrl.
 * getVideoUrl picks a request style by type and enqueues it with a PageLoadCallback that holds
 * this activity.
 */
package com.dradadex.app;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.rjk.R;
import com.dradadex.xk.adapter.ShortVideoAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityAtlasBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

import codec.UrlCodec;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class AtlasActivity extends BaseActivity<ActivityAtlasBinding> {

    private void onBackClicked(View view){
        /*初始返回*/
        onBackPressed();
    }

    /*item列表*/
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ShortVideoAdapter shortVideoAdapter;

    @Override
    public void initActivity(Bundle _savedInstanceState) {
        /*沉浸状态栏*/
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        // As in the other screens, these settings apply only at init(). A uiMode of 33 is normal
        // type in night mode, so dark navigation icons are used in every other mode.
        immersionBar.fitsSystemWindows(true);
        /*状态栏颜色*/
        immersionBar.statusBarColor(R.color.blue);
        /*虚拟键颜色*/
        immersionBar.navigationBarColor(R.color.color_background);
        /*状态栏亮色*/
        immersionBar.statusBarDarkFont(false, 0.2f);
        /*虚拟键亮色*/
        immersionBar.navigationBarDarkIcon((getResources().getConfiguration().uiMode != 33), 0.2f);
        /*初始应用*/
        immersionBar.init();

        /*返回*/
        binding.back.setOnClickListener(view->onBackClicked(view));

        /*卡片列表背景*/
        UiUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        /*卡片底部背景*/
        UiUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);

        // Keeps up to 9999 off-screen item views cached instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        /*点击事件*/
        shortVideoAdapter = new ShortVideoAdapter(listmap);
        shortVideoAdapter.setOnItemClickListener((view, dat, i)->onItemClicked(view, dat, i));

        /*动画*/
        RecyclerView.ItemAnimator slideInBottomAnimator = new SlideInUpAnimator();
        slideInBottomAnimator.setAddDuration(200);
        binding.rv.setItemAnimator(slideInBottomAnimator);
        binding.rv.setAdapter(shortVideoAdapter);
        // Runs last, so the adapter and the slide-in animator are attached before any request
        // result can fill listmap.
        initData();
    }

    /*点击*/
    private static void onItemClicked(View view, HashMap<String, Object> _Map3, final int _position){

    }

    /*初始化*/
    private void initData(){
        // The index defaults to 0 when the extra is absent. It must be a valid position in
        // StartActivity.atlas_api, or get() throws.
        int position = getIntent().getIntExtra(stringDecrypt("", 93), 0);
        String api = String.valueOf(StartActivity.atlas_api.get(position).get(stringDecrypt("", 93)));
        String type = String.valueOf(StartActivity.atlas_api.get(position).get(stringDecrypt("", 93)));
        // Headers and params are stored in the entry as JSON text and parsed into string maps.
        // Before params is parsed, a placeholder in its text is replaced with the URL-encoded
        // intent string.
        java.util.HashMap<String, String> headers = new Gson().fromJson(String.valueOf(StartActivity.atlas_api.get(position).get(stringDecrypt("", 93))), new TypeToken<HashMap<String, String>>() {}.getType());
        java.util.HashMap<String, String> params = new Gson().fromJson(String.valueOf(StartActivity.atlas_api.get(position).get(stringDecrypt("", 93))).replace(stringDecrypt("", 93), UrlCodec.encode(getIntent().getStringExtra(stringDecrypt("", 93)))), new TypeToken<HashMap<String, String>>() {}.getType());
        String url = getIntent().getStringExtra(stringDecrypt("", 93));
        getVideoUrl(api, type, headers, params, url);
    }

    /*解析*/
    private void getVideoUrl(String api, String type, HashMap<String, String> headers, HashMap<String, String> params, String url) {
        // The two type checks are separate ifs, not if/else, so each check whose decoded string
        // matches type sends its own request.
        if (type.equals(stringDecrypt("", 93))) {
            StringBuilder requestUrl = new StringBuilder();
            requestUrl.append(api);
            // The URL-encoded intent URL is appended straight after api, so api must end where
            // that value belongs.
            requestUrl.append(UrlCodec.encode(url));
            String originalUrl = requestUrl.toString();
            if (params != null && originalUrl != null && !params.isEmpty()) {
                // Each params entry is then added as a query parameter through Uri.Builder, which
                // encodes keys and values.
                Uri.Builder builder = Uri.parse(originalUrl).buildUpon();
                for (String key : params.keySet()) {
                    builder.appendQueryParameter(key, params.get(key));
                }
                originalUrl = builder.build().toString();
            }
            ActivityCallback.request(originalUrl, params, headers)
                    .enqueue(new PageLoadCallback(this, 0));
        }
        if (type.equals(stringDecrypt("", 93))) {
            // In this branch api is the whole request URL, and headers and params travel in the
            // request object. The PageLoadCallback argument is 1 here and 0 in the first branch.
            ApiService.RequestParams param = RequestFactory.ParamsProvider.create();
            param.headers = headers;
            param.params = params;
            param.url = api;
            param.build()
                    .enqueue(new PageLoadCallback(this, 1));
        }
    }



    /**
     * Static accessors that return the given instance's list and adapter.
     */
    public static ArrayList<HashMap<String, Object>> getListmap(AtlasActivity activity) {
        return activity.listmap;
    }

    public static ShortVideoAdapter getShortVideoAdapter(AtlasActivity activity) {
        return activity.shortVideoAdapter;
    }

    /**
     * Converts character pairs into bytes and undoes a chained XOR. Each pair is mapped through a
     * lookup string into a high and a low 4-bit half. The first byte is XORed with 106, and each
     * later byte with pass and the previous decoded byte. With password 93, pass is 93 ^ 103 = 58.
     */
    public static String stringDecrypt(String data, int password) {
        try {
            int len = data.length() / 2;
            byte[] cipherText = new byte[len];
            char[] chars = data.toCharArray();

            // 将十六进制字符串转换为字节数组
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                cipherText[i] = (byte) (("".indexOf(chars[pos]) << 4)
                        | "".indexOf(chars[pos + 1]));
            }

            // 解密逻辑
            byte pass = (byte) (password ^ 103);
            byte idx = (byte) (cipherText[0] ^ 106);
            cipherText[0] = idx;
            for (int i = 1; i < len; i++) {
                idx = (byte) (cipherText[i] ^ pass ^ idx);
                cipherText[i] = idx;
            }

            // 将字节数组转换为字符串
            return new String(cipherText, "");
        } catch (Exception e) {
            // Any failure is printed and yields an empty string instead of propagating.
            e.printStackTrace();
            return "";
        }
    }
}
