/*
 * Builds a tabbed ViewPager2 screen with one AppListFragment per entry of the static
 * StartActivity.lanzou list. initActivity styles the system bars, wires the back button and shapes
 * the two cards, then calls initData. initData walks the list once to create fragments and tab
 * titles in matching order, then binds them through an adapter and a TabLayoutMediator. The same
 * decoded key is read from each entry for the fragment arguments and for the tab label.
 */
package com.dradadex.app;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityLanzouBinding;
import com.dradadex.app.fragment.AppListFragment;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.tabs.TabLayoutMediator;

public class LanzouActivity extends BaseActivity<ActivityLanzouBinding> {


    /**
     * mFragments and titles are index-aligned with StartActivity.lanzou: position i in each refers
     * to entry i.
     */
    private ViewPager2Adapter mAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private void initData() {
        // The static list is read directly, so it must already be filled when this activity
        // initializes; an empty list leaves the pager with no pages and no tabs.
        for (int i = 0; i < StartActivity.lanzou.size(); i++) {
            // The arguments are the entry's value as text (String.valueOf gives "null" for a
            // missing value), the entry index, false, and the same value serialized by Gson.
            mFragments.add(AppListFragment.newInstance(String.valueOf(StartActivity.lanzou.get(i).get(stringDecrypt("",81))), i, false, new Gson().toJson(StartActivity.lanzou.get(i).get(stringDecrypt("",81)))));
            titles.add(String.valueOf(StartActivity.lanzou.get(i).get(stringDecrypt("",81))));
        }
        // The adapter needs a FragmentActivity, so the inherited context is cast; a context of
        // another type fails here with ClassCastException.
        mAdapter = new ViewPager2Adapter((FragmentActivity) context, mFragments);
        binding.viewpager.setAdapter(mAdapter);
        binding.viewpager.setOffscreenPageLimit(mFragments.size());
        // Tab labels are taken from titles by page position, which lines up because both lists
        // were filled in the same loop.
        new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> tab.setText(titles.get(position))).attach();
    }


    // Decodes a hex string whose bytes are chained with XOR against a key derived from keyInt.
    public static String stringDecrypt(String inputStr, int keyInt) {
        String outputStr = "";
        try {
            int len = inputStr.length() / 2;
            char[] inputChars = inputStr.toCharArray();
            // For keyInt 81, the value every call in this class passes, the key is 0x51 ^ 0x0E =
            // 0x5F; apart from this key and the first-byte constant, decoding works as in
            // GameActivity.stringDecrypt.
            byte key = (byte) (keyInt ^ 0xe);
            byte[] outputBS = new byte[len];
            for (int i = 0; i < len; i++) {
                outputBS[i] = (byte) ("".indexOf(inputChars[i * 2]) << 4 | "".indexOf(inputChars[i * 2 + 1]));
            }
            // The first byte is unchained and only XORed with a constant; each later byte then
            // uses its already decoded predecessor.
            outputBS[0] = (byte) (outputBS[0] ^ 0x58);
            for (int i = 1; i < len; i++) {
                outputBS[i] = (byte) (outputBS[i] ^ outputBS[i - 1] ^ key);
            }
            // A failed charset lookup or an out-of-range index lands in the catch, leaving the
            // empty result.
            outputStr = new String(outputBS, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputStr;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar mImmersionBar = ImmersionBar.with(LanzouActivity.this);
        // Content is laid out below the system bars, with a solid blue status bar and light status
        // text fixed by passing false.
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.statusBarColor(R.color.blue);
        mImmersionBar.navigationBarColor(R.color.color_background);
        mImmersionBar.statusBarDarkFont(false, 0.2f);
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), 0.2f);
        mImmersionBar.init();

        binding.back.setOnClickListener(v -> onBackPressed());
        UiUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        UiUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        // Data setup runs last, after the bars, back button and card shapes are in place.
        initData();
    }
}
