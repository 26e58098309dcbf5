/*
 * Shows the details of one video: it styles the bars and collapsing toolbar, takes the title and
 * header image from intent extras, and draws the image blurred through Glide. When no VPN is
 * connected it shows a loading dialog and requests a page, handing the reply to a ResultCallback
 * built with code 9 and this activity. setListmap turns such HTML into title/link rows and shows
 * them in a three-column staggered grid. A row click starts another request for that row's link.
 * onDestroy dismantles the static SharedOverlay instance, and the static bridges at the end let
 * other classes call the private methods.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.dradadex.rjk.R;
import com.dradadex.app.HttpRequest;
import com.dradadex.app.ResultCallback;
import com.dradadex.xk.adapter.VideoDetailsAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityVideoDetailsBinding;
import com.dradadex.download.utils.UiUtils;

import dialogs.ToastHelper;
import overlay.DelayedTask;
import overlay.SharedOverlay;

import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class VideoDetailsActivity extends BaseActivity<ActivityVideoDetailsBinding> {
    /**
     * Rows for the grid, one map per entry holding a title and a link; setListmap clears and
     * refills this same list object.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Shows a loading dialog and a toast, then requests the link stored in the clicked row; the
     * row map and the value 2 go to the com.dradadex.app ResultCallback that gets the reply.
     */
    private void onItemClick(View view, HashMap map, int position) {
        UiUtils.showLoadingDialog(context);
        ToastHelper.showInfo(context, stringDecrypt("", 10)).show();
        HttpRequest.request(String.valueOf(map.get(stringDecrypt("", 10))), null, null).enqueue(new ResultCallback(this, map, 2));
    }

    /**
     * index picks which of the outer Jsoup matches to read, so get(index) throws
     * IndexOutOfBoundsException when fewer than index + 1 elements match.
     */
    private void setListmap(String data, String extra, int index) {
        // Clearing first makes repeated calls replace the rows instead of appending to them.
        listmap.clear();
        ArrayList array = Jsoup.parse(data)
                .select(stringDecrypt("", 10)).get(index)
                .select(stringDecrypt("", 10));
        int size = array.size();
        int idx = 0;
        // Entries with no inner match are skipped, so listmap can end up shorter than array, or
        // empty.
        while (idx < size) {
            Object obj = array.get(idx);
            idx++;
            Element node = ((Element) obj).selectFirst(stringDecrypt("", 10));
            if (node != null) {
                // Jsoup's attr returns an empty string when the attribute is absent, so such a row
                // still gets a link made of the prefix alone.
                String srcStr = node.attr(stringDecrypt("", 10));
                String titleStr = node.text().trim();
                HashMap item = new HashMap();
                item.put(stringDecrypt("", 10), titleStr);
                item.put(stringDecrypt("", 10), stringDecrypt("", 10) + srcStr.trim());
                listmap.add(item);
            }
        }

        // Animate the RecyclerView when its contents change.
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        BaseAdapter<HashMap<String, Object>> adapter = new VideoDetailsAdapter(listmap);
        adapter.setOnItemClickListener(this::onItemClick);
        // A cache as large as the row count keeps rows that scroll off screen from being rebound.
        binding.rv.setItemViewCacheSize(listmap.size());
        // Three columns that scroll vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.rv.setLayoutManager(layoutManager);
        binding.rv.setAdapter(adapter);
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String message, int key) {
        // Each pair of characters becomes one byte, the first giving the high four bits and the
        // second the low four, by their position in a lookup string; a trailing odd character is
        // ignored. The first byte is then XORed with 76, and each later byte with the
        // already-decoded byte before it and keyByte, so decoding must run left to right. For key
        // 10, keyByte is 10 ^ 92 = 86. Any exception is logged and an empty string returned.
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
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        immersionBar.statusBarDarkFont(false, 0.2F);
        // Icons turn dark unless uiMode is exactly 33, normal UI type with night mode on; the
        // status bar font stays light in every mode.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 10)));
        binding.ctl.setCollapsedTitleTextColor(ContextCompat.getColor(context, android.R.color.white));
        binding.ctl.setExpandedTitleColor(ContextCompat.getColor(context, android.R.color.white));
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        RequestBuilder requestBuilder = Glide.with(context).load(getIntent().getStringExtra(stringDecrypt("", 10)));
        // Blur radius 25 for the header image.
        BlurTransformation blurLoader = new BlurTransformation(25);
        requestBuilder.apply(new RequestOptions()
                .transform(blurLoader)).into(binding.image);
        // With a VPN connected nothing is requested, no loading dialog appears and the grid stays
        // empty.
        if (!UiUtils.isVpnConnected()) {
            UiUtils.showLoadingDialog(context);
            HttpRequest.request(getIntent().getStringExtra(stringDecrypt("", 10)), null, null).enqueue(new com.dradadex.xk.activity.tools.ResultCallback(9, this));
        }
    }

    /**
     * The static SharedOverlay instance would otherwise keep its WebView, listener, adapter and
     * views referenced after this activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release the shared instance and its pending callbacks.
        SharedOverlay sharedOverlay = SharedOverlay.instance;
        if (sharedOverlay != null) {
            sharedOverlay.webView.destroy();
            sharedOverlay.webView = null;
            sharedOverlay.listener = null;
            sharedOverlay.adapter = null;
            sharedOverlay.data = null;
            // Pending show and hide tasks are removed from the anchor view while it is still
            // referenced; nulling anchorView first would leave them queued on it.
            DelayedTask delayedTask = sharedOverlay.showTask;
            if (delayedTask != null) {
                View view = sharedOverlay.anchorView;
                if (view != null) {
                    view.removeCallbacks(delayedTask);
                }
            }
            DelayedTask delayedTask2 = sharedOverlay.hideTask;
            if (delayedTask2 != null) {
                View view2 = sharedOverlay.anchorView;
                if (view2 != null) {
                    view2.removeCallbacks(delayedTask2);
                }
            }
            sharedOverlay.showTask = null;
            sharedOverlay.hideTask = null;
            sharedOverlay.anchorView = null;
            sharedOverlay.cache = null;
            sharedOverlay.loader = null;
            // Clearing the singleton last lets a later user build a fresh overlay.
            SharedOverlay.instance = null;
        }
    }

    /**
     * Static bridges that forward to the private methods.
     */
    public static void callSetListmap(VideoDetailsActivity a, String data, String extra, int index) {
        a.setListmap(data, extra, index);
    }

    public static void onBackClick(VideoDetailsActivity a, View view) {
        a.onBackClick(view);
    }

    public static void onItemClick(VideoDetailsActivity a, View view, HashMap map, int position) {
        a.onItemClick(view, map, position);
    }
}
