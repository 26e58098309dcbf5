package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.support.v4.media.ufed5ufe8fufeadufe8e_2;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.HttpRequest;
import com.dradadex.app.ResultCallback;
import com.dradadex.xk.adapter.VideoDetailsAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityVideoDetailsBinding;
import com.dradadex.download.utils.UiUtils;

import dialogs.ToastHelper;
import htmlnodes.HtmlNode;
import htmlparser.HtmlParser;
import loaders.BitmapLoader;
import overlay.DelayedTask;
import overlay.Disposable;
import tasks.BackgroundLoadTask;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoDetailsActivity extends BaseActivity<ActivityVideoDetailsBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onItemClick(View view, HashMap map, int position) {
        UiUtils.showLoadingDialog(context);
        ToastHelper.showInfo(context, stringDecrypt("", 10)).show();
        HttpRequest.request(String.valueOf(map.get(stringDecrypt("", 10))), null, null).enqueue(new ResultCallback(this, map, 2));
    }

    private void setListmap(String data, String extra, int index) {
        listmap.clear();
        ArrayList array = ((HtmlNode) HtmlParser.parse(data)
                .selectAll(stringDecrypt("", 10)).get(index))
                .select(stringDecrypt("", 10));
        int size = array.size();
        int idx = 0;
        while (idx < size) {
            Object obj = array.get(idx);
            idx++;
            HtmlNode node = ((HtmlNode) obj).selectFirst(stringDecrypt("", 10));
            if (node != null) {
                String srcStr = node.attr(stringDecrypt("", 10));
                String titleStr = node.text().trim();
                HashMap item = new HashMap();
                item.put(stringDecrypt("", 10), titleStr);
                item.put(stringDecrypt("", 10), stringDecrypt("", 10) + srcStr.trim());
                listmap.add(item);
            }
        }

        // Animate the RecyclerView when its contents change.
        TransitionManager.beginDelayedTransition(((ActivityVideoDetailsBinding) binding).rv, new AutoTransition());
        BaseAdapter<HashMap<String, Object>> adapter = new VideoDetailsAdapter(listmap);
        adapter.setOnItemClickListener(this::onItemClick);
        ((ActivityVideoDetailsBinding) binding).rv.setItemViewCacheSize(listmap.size());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        ((ActivityVideoDetailsBinding) binding).rv.setLayoutManager(layoutManager);
        ((ActivityVideoDetailsBinding) binding).rv.setAdapter(adapter);
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String message, int key) {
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

            byte keyByte = (byte) (key ^ 92);
            resultBytes[0] = (byte) (resultBytes[0] ^ 76);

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
        immersionBar.titleBar(((ActivityVideoDetailsBinding) binding).toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        immersionBar.statusBarDarkFont(false, 0.2F);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.init();
        setSupportActionBar(((ActivityVideoDetailsBinding) binding).toolbar);
        ((ActivityVideoDetailsBinding) binding).ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 10)));
        ((ActivityVideoDetailsBinding) binding).ctl.setCollapsedTitleTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white));
        ((ActivityVideoDetailsBinding) binding).ctl.setExpandedTitleTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white));
        ((ActivityVideoDetailsBinding) binding).toolbar.setNavigationOnClickListener(this::onBackClick);
        RequestBuilder requestBuilder = Glide.with(context).load(getIntent().getStringExtra(stringDecrypt("", 10)));
        BitmapLoader blurLoader = new BitmapLoader(25);
        ufed5ufe8fufeadufe8e_2.بﺙذن(requestBuilder.apply((BackgroundLoadTask) new BackgroundLoadTask()
                .configure(blurLoader, true))).into(((ActivityVideoDetailsBinding) binding).image);
        if (!UiUtils.isVpnConnected()) {
            UiUtils.showLoadingDialog(context);
            HttpRequest.request(getIntent().getStringExtra(stringDecrypt("", 10)), null, null).enqueue(this::setListmap);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release the shared instance and its pending callbacks.
        Disposable disposable = Disposable.instance;
        if (disposable != null) {
            disposable.webView.destroy();
            disposable.webView = null;
            disposable.listener = null;
            disposable.adapter = null;
            disposable.data = null;
            DelayedTask delayedTask = disposable.showTask;
            if (delayedTask != null) {
                View view = disposable.anchorView;
                if (view != null) {
                    view.removeCallbacks(delayedTask);
                }
            }
            DelayedTask delayedTask2 = disposable.hideTask;
            if (delayedTask2 != null) {
                View view2 = disposable.anchorView;
                if (view2 != null) {
                    view2.removeCallbacks(delayedTask2);
                }
            }
            disposable.showTask = null;
            disposable.hideTask = null;
            disposable.anchorView = null;
            disposable.cache = null;
            disposable.loader = null;
            Disposable.instance = null;
        }
    }
}
