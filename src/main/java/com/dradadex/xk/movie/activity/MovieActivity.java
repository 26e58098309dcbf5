/*
 * Builds a collapsing-toolbar screen with a search field and tabs, where each tab hosts a
 * MovieFragment. initActivity styles the system bars, wires the buttons and fills titles on the
 * main thread, then hands loadFragments to a background executor. That worker creates one fragment
 * per title and posts setupViewPager back to the UI thread, which attaches the adapter and the tab
 * mediator. titles and fragments are shared between these steps and must stay in the same order,
 * since tab i takes its label from titles[i] while page i shows fragments[i].
 */
package com.dradadex.xk.movie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityMovieBinding;
import com.dradadex.xk.movie.fragment.MovieFragment;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;


public class MovieActivity extends BaseActivity<ActivityMovieBinding> {

    private List<Fragment> fragments = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.appbar);
        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        // uiMode is compared with the single value 33, so any other mix of night and type bits,
        // such as night with a non-normal type, keeps dark status-bar text and navigation icons.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 78));
        binding.toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
        binding.fab.setOnClickListener(v -> onSearchClicked(v));
        titles.add(stringDecrypt("", 78));
        titles.add(stringDecrypt("", 78));
        titles.add(stringDecrypt("", 78));
        titles.add(stringDecrypt("", 78));
        titles.add(stringDecrypt("", 78));
        titles.add(stringDecrypt("", 78));
        // titles is fully filled before execute, so the worker sees every entry; fragments is
        // written only on that worker and read only after runOnUiThread, so the main thread must
        // not touch it in between.
        Executors.newSingleThreadExecutor().execute(() -> loadFragments());
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onSearchClicked(View view) {
        // TextUtils.isEmpty treats a null Editable and zero-length text alike, showing a toast
        // instead of opening the search screen.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 78), Toast.LENGTH_SHORT).show();
        } else {
            // String.valueOf turns the Editable into a plain String before it is stored as the
            // extra.
            startActivity(new Intent(MovieActivity.this, MovieSearchActivity.class).putExtra((stringDecrypt("", 78)), String.valueOf(binding.textInputEditText.getText())));
        }
    }

    public static void bindTabTitle(MovieActivity activity, TabLayout.Tab tab, int position) {
        activity.bindTabTitle(tab, position);
    }

    private void bindTabTitle(TabLayout.Tab tab, int position) {
        // The label is cut from the entry with the decoded marker as the closing bound, while
        // loadFragments uses the same marker as the opening bound, so one titles string feeds both
        // a tab and its page.
        tab.setText(UiUtils.substringBetween(titles.get(position), "", stringDecrypt("", 78)));
    }

    private void setupViewPager() {
        com.dradadex.xk.adapter.ViewPager2Adapter adapter = new com.dradadex.xk.adapter.ViewPager2Adapter(this, fragments);
        // Keeps three pages on each side of the current one alive, so on tab 0 pages 0 to 3 stay
        // created.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(adapter);
        // attach() creates one tab per adapter item and calls bindTabTitle for each, so it must
        // run after setAdapter.
        new TabLayoutMediator(binding.tab, binding.viewPager, (tab, position) -> bindTabTitle(tab, position)).attach();
    }

    private void loadFragments() {
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString(stringDecrypt("", 78), UiUtils.substringBetween(titles.get(i), stringDecrypt("", 78), ""));
            Fragment frag = new MovieFragment();
            frag.setArguments(bundle);
            fragments.add(frag);
        }
        // ViewPager2 and TabLayout may only be changed on the main thread, hence the post back
        // from the worker.
        runOnUiThread(() -> setupViewPager());
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String interval, int key) {
        // Each character pair is looked up in an alphabet string to give a high and a low nibble;
        // integer division drops an odd trailing character, and input shorter than two characters
        // leaves no bytes[0], so that access throws and the catch returns the fallback.
        try {
            int intervalLength = interval.length() / 2;
            char[] symbols = interval.toCharArray();
            byte[] bytes = new byte[intervalLength];
            for (int i = 0; i < intervalLength; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ((java.lang.String.valueOf("").indexOf(symbols[pos]) << 4) | java.lang.String.valueOf("").indexOf(symbols[(pos + 1)]));
            }
            // Decoding is sequential: byte 0 is XORed with 0x6e and each later byte with the
            // previous output and imul, which for key 78 is 0x4E ^ 0x44 = 10.
            byte imul = (byte) (key ^ 0x44);
            byte pref = (byte) (bytes[0] ^ 0x6e);
            bytes[0] = pref;
            for (int i = 1; i < intervalLength; i++) {
                pref = (byte) (pref ^ bytes[i] ^ imul);
                bytes[i] = pref;
            }
            return new String(bytes, java.lang.String.valueOf(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return java.lang.String.valueOf("");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
