/*
 * Shows a screen with a tab strip over a ViewPager2 of GameFragment pages, plus a search action in
 * the toolbar. initActivity styles the system bars, fills titles and urls side by side, builds one
 * GameFragment per url with that url in its arguments, and binds the pages to the tabs, with each
 * tab's text looked up in titles by position. Every label, url and argument key is produced at
 * runtime by stringDecrypt. The menu item created with id 0 is the one onOptionsItemSelected
 * answers by opening GameSearchActivity.
 */
package com.dradadex.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.activity.tools.GameSearchActivity;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityGameBinding;
import com.dradadex.app.fragment.GameFragment;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.tabs.TabLayoutMediator;

public class GameActivity extends BaseActivity<ActivityGameBinding> {

    /**
     * fragments, titles and urls are index-aligned: entry i of each describes page i, so entries
     * must be added to them together and in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> urls = new ArrayList<>();


    // Decodes a hex string whose bytes are chained with XOR against a key derived from keyInt.
    public static String stringDecrypt(String inputStr, int keyInt) {
        // Starts empty and is returned unchanged if any step throws, so callers get an empty
        // string instead of an exception.
        String outputStr = "";
        try {
            int len = inputStr.length() / 2;
            char[] inputChars = inputStr.toCharArray();
            // For keyInt 93, the value every call in this class passes, the key is 0x5D ^ 0x15 =
            // 0x48.
            byte key = (byte) (keyInt ^ 0x15);
            byte[] outputBS = new byte[len];
            for (int i = 0; i < len; i++) {
                // Each output byte comes from two input characters: the high nibble is the first
                // character's position in a lookup string and the low nibble is the second's; a
                // trailing odd character is dropped by the integer division above.
                outputBS[i] = (byte) ("".indexOf(inputChars[i * 2]) << 4 | "".indexOf(inputChars[i * 2 + 1]));
            }
            // The first byte has no predecessor, so it is XORed with a fixed constant instead of
            // the chain.
            outputBS[0] = (byte) (outputBS[0] ^ 0x61);
            for (int i = 1; i < len; i++) {
                // Each later byte is XORed with the key and with the previous byte after that byte
                // was already decoded, so the loop must run forward from index 1.
                outputBS[i] = (byte) (outputBS[i] ^ outputBS[i - 1] ^ key);
            }
            outputStr = new String(outputBS, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputStr;
    }


    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.titleBar(binding.toolbar);
        // Dark status-bar text is used unless uiMode equals exactly the night-yes plus normal-type
        // value; the next call applies the same test to the navigation icons.
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), 0.2f);
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), 0.2f);
        mImmersionBar.init();
        // Making the toolbar the action bar is what lets the search item from onCreateOptionsMenu
        // appear in it.
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 93));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());


        titles.add(stringDecrypt("", 93));
        titles.add(stringDecrypt("", 93));
        titles.add(stringDecrypt("", 93));
        titles.add(stringDecrypt("", 93));
        titles.add(stringDecrypt("", 93));
        titles.add(stringDecrypt("", 93));


        urls.add(stringDecrypt("", 93));
        urls.add(stringDecrypt("", 93));
        urls.add(stringDecrypt("", 93));
        urls.add(stringDecrypt("", 93));
        urls.add(stringDecrypt("", 93));
        urls.add(stringDecrypt("", 93));


        // One fragment per url, so the page count follows urls.size(); titles needs at least as
        // many entries or the tab callback below reads past its end.
        for (int x = 0; x < urls.size(); x++) {
            Bundle bundle = new Bundle();
            bundle.putString(stringDecrypt("", 93), urls.get(x));
            Fragment fragment = new GameFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }


        ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragments);

        // Allowing as many off-screen pages as there are fragments keeps every page alive once
        // created instead of letting ViewPager2 drop distant ones.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(adapter);


        new TabLayoutMediator(binding.tab, binding.viewpager, (tab, position) -> tab.setText(titles.get(position))).attach();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Group 0, id 0, order 0; the id is what onOptionsItemSelected compares against.
        menu.add(0, 0, 0, stringDecrypt("", 93))
                .setIcon(R.drawable.icon_search)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == 0) {
            startActivity(new Intent(this, GameSearchActivity.class));
        }
        // Every item, including the handled search item, is still passed to the superclass, and
        // its result is returned.
        return super.onOptionsItemSelected(item);
    }
}
