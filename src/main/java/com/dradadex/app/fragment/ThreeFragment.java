/*
 * Builds a tabbed pager whose first page is a ToolFragment, followed by one RecyclerFragment for
 * each entry in StartActivity.webList. The title, subtitle and shared text are read from
 * StartActivity.config. onInitView styles the cards and starts a background thread that fills the
 * parallel titles and mFragments lists. It then hops back to the UI thread to attach the adapter
 * and the TabLayoutMediator, which must happen only after both lists are complete because tabs are
 * labelled by position. Tapping the icon card opens a share chooser through shareConfig.
 */
package com.dradadex.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.just.agentweb.AgentWeb;
import com.dradadex.app.StartActivity;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentThreeBinding;
import com.dradadex.download.utils.UiUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

public class ThreeFragment extends BaseFragment<FragmentThreeBinding> {
    /**
     * Parallel to titles: page i is labelled by titles.get(i), so both lists must be the same
     * length when setupViewPager runs.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private ViewPager2Adapter mAdapter;
    private List<String> titles = new ArrayList<>();
    public AgentWeb mAgentWeb;
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentThreeBinding binding, FragmentActivity mActivity) {
        // String.valueOf shows the text "null" instead of throwing when the config entry is
        // absent.
        binding.title.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 12))));
        binding.subtitle.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 12))));
        int textWeigh = 12;
        // The same variable is reused for the radii: cardOne gets 12 for its first two radius
        // arguments and 0 for the last two, while cardTwo gets 24 for all four.
        UiUtils.setCornerRadii(context, binding.cardOne, textWeigh, textWeigh, 0, 0);
        textWeigh = 24;
        UiUtils.setCornerRadii(context, binding.cardTwo, textWeigh, textWeigh, textWeigh, textWeigh);
        // 在后台线程加载数据
        Executors.newSingleThreadExecutor().execute(() -> {
            // The lists are written on this worker thread and only read once setupViewPager runs
            // on the UI thread.
            loadWebData(binding);
        });
        binding.iconCard.setOnClickListener(ThreeFragment.this::shareConfig);
    }
    @Override
    public void lazyLoad() {

    }
    private void setupViewPager(FragmentThreeBinding binding) {
        mAdapter = new ViewPager2Adapter(context, mFragments);
        binding.viewpager.setAdapter(mAdapter);
        // Keeps up to two pages on each side of the current one built, so nearby RecyclerFragments
        // are not recreated when swiping.
        binding.viewpager.setOffscreenPageLimit(2);
        // 连接 TabLayout 和 ViewPager
        new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> {
            tab.setText(titles.get(position));
        }).attach();
    }

    public static void setTabTitle(ThreeFragment fragment, TabLayout.Tab tab, int position) {
        // This does the same lookup as the mediator lambda and throws IndexOutOfBoundsException if
        // the position is past the end of titles.
        tab.setText(fragment.titles.get(position));
    }
    private void loadWebData(FragmentThreeBinding binding) {
        // 添加标题和页面
        titles.clear();
        mFragments.clear();
        titles.add(stringDecrypt("", 12));
        mFragments.add(new ToolFragment());
        // For example, a webList of 3 entries gives 4 pages: the tool page at index 0 and
        // RecyclerFragments at indexes 1 to 3.
        for (int i = 0; i < StartActivity.webList.size(); i++) {
            Gson gson = new Gson();
            // The value is serialized and then parsed with a TypeToken, which turns whatever
            // structure the map holds into an ArrayList of HashMaps for RecyclerFragment.
            String json = gson.toJson(
                    StartActivity.webList.get(i).get(stringDecrypt("", 12))
            );
            Type listType = new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType();
            ArrayList<HashMap<
                    String, Object>> list = gson.fromJson(json, listType);
            mFragments.add(new RecyclerFragment(list));
            titles.add(String.valueOf(StartActivity.webList.get(i).get(stringDecrypt("", 12))));
        }
        // Adapter and view calls must run on the main thread, so the pager is set up there once
        // the data is ready.
        context.runOnUiThread(() -> {
            setupViewPager(binding);
        });
    }
    private void shareConfig(View v) {
        Intent shareIntent = new Intent();
        // The action, extra key, MIME type and chooser title all come from stringDecrypt, and the
        // extra's value is a config entry converted with String.valueOf.
        shareIntent.setAction(stringDecrypt("", 12));
        shareIntent.putExtra(stringDecrypt("", 12),
                String.valueOf(StartActivity.config.get(stringDecrypt("", 12)))
        );
        shareIntent.setType(stringDecrypt("", 12));
        startActivity(Intent.createChooser(shareIntent, stringDecrypt("", 12)));
    }

    // 解码混淆字符串
    public static String stringDecrypt(String encoded, int key) {
        try {
            // Each pair of characters becomes one byte; an odd trailing character is ignored.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                // Each character's position in the alphabet string gives a nibble, with the first
                // of the pair as the high four bits and the second as the low four.
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // With key 12, the mask is 0x0c ^ 0x3e = 0x32.
            byte mask = (byte) (key ^ 0x3e);
            byte current = (byte) (bytes[0] ^ 0x1f);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                // Each output byte depends on the previous decoded byte, so the bytes must be
                // decoded in order from the front.
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an index or charset error, is printed and turned into an empty
            // string rather than thrown.
            return "";
        }
    }
}
