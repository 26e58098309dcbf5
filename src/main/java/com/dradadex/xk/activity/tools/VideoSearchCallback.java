/*
 * Parses the search response with Jsoup for VideoSearchActivity. Each result becomes a five-key
 * map built from one element's attributes and an optional child's text. The activity's list is
 * then bound to a new VideoSearchAdapter in its RecyclerView, and errors print and dismiss the
 * loading dialog.
 */
package com.dradadex.xk.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.adapter.VideoSearchAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Turns the HTML search page into one map per result. Results sit in lists nested inside an
 * outer list, and all of them are flattened into one list.
 */
public final class VideoSearchCallback extends ResponseConverter {
    public final VideoSearchActivity activity;

    public VideoSearchCallback(VideoSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override // com.dradadex.download.utils.ResponseConverter
    public final void onSuccess(Object o) {
        String str = (String) o;
        UiUtils.loadingDialog.dismiss();
        VideoSearchActivity videoSearchActivity = this.activity;
        // The list is cleared before parsing and outside the try, so the previous results are gone
        // even if parsing fails.
        VideoSearchActivity.getListmap(videoSearchActivity).clear();
        try {
            // Outer containers are found by class name, and each one is then searched for inner
            // result items.
            Iterator<Element> it = Jsoup.parse(str).getElementsByClass(decode("29080e134b541604070a15085b4c00060b1c1b001e")).iterator();
            while (it.hasNext()) {
                Iterator<Element> it2 = it.next().getElementsByClass(decode("29080e134b541604070a1508240f39121e07")).iterator();
                while (it2.hasNext()) {
                    Element next = it2.next();
                    String str2 = "";
                    // selectFirst takes a CSS selector and returns null when nothing matches, so
                    // an item without that element adds no row.
                    Element node2 = next.selectFirst(decode("3b4052080e134b541604070a1508240f2413121700"));
                    if (node2 != null) {
                        // Jsoup's attr returns an empty string for a missing attribute, so these
                        // three values are never null.
                        String string = node2.attr(decode("3215180c"));
                        String string2 = node2.attr(decode("2e12121706"));
                        String string3 = node2.attr(decode("3e0a1a1a434d12140101080002"));
                        Element node3 = node2.selectFirst(decode("290c1e004f51160541561e1203"));
                        if (node3 != null) {
                            // The text field keeps its empty default when the child element is
                            // missing.
                            str2 = node3.text();
                        }
                        HashMap hashMap = new HashMap();
                        hashMap.put(decode("34000307"), string2);
                        // This value is a fixed prefix joined to the first attribute.
                        hashMap.put(decode("2f0811"), decode("32130f0b0c461a0f570f0f56480d1114180f5842030d") + string);
                        hashMap.put(decode("330b05"), string3);
                        hashMap.put(decode("340003075b"), str2);
                        // The fifth entry is the same constant for every result.
                        hashMap.put(decode("3400030758"), decode("bc73176b7e3847523e6d7f00"));
                        VideoSearchActivity.getListmap(videoSearchActivity).add(hashMap);
                    }
                }
            }
            // The adapter is rebuilt even when nothing matched, so a search with no hits shows an
            // empty list.
            TransitionManager.beginDelayedTransition(videoSearchActivity.binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> baseAdapter = new VideoSearchAdapter(VideoSearchActivity.getListmap(videoSearchActivity));
            baseAdapter.setOnItemClickListener(new ToolsDispatchCallback(10, this));
            videoSearchActivity.binding.rv.setAdapter(baseAdapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override // com.dradadex.download.utils.ResponseConverter
    public final void onError(Exception exc) {
        exc.printStackTrace();
        UiUtils.loadingDialog.dismiss();
    }

    /**
     * Same hex-and-chained-XOR scheme as the other decoders, with 0x5a for the first byte and 0x0F
     * in the chain; it returns an empty string on failure.
     */
    public static String decode(String hex) {
        try {
            byte[] d = new byte[hex.length()/2];
            char[] value = hex.toCharArray();
            for (int i = 0; i < d.length; i++)
                d[i] = (byte) (
                        (("0123456789abcdef".indexOf(value[i * 2]) << 4)
                                | ("0123456789abcdef".indexOf(value[i * 2 + 1]))));
            d[0] = (byte) (d[0] ^ 0x5a);
            for (int i = 1; i < d.length; i++)
                d[i] = (byte) (d[i - 1] ^ d[i] ^ 0x0F);
            return new String(d, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
