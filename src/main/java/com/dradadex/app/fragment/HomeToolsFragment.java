/*
 * Builds the home tools screen. onInitView styles eleven tile backgrounds with
 * UiUtils.applyBackground, sets some tile texts and attaches one click listener per tile. The
 * listener classes reach the private handlers through the public static forwarders; most handlers
 * start a tool activity. lazyLoad reads a saved value from private SharedPreferences and requests
 * it with HttpUtils.get, and its response goes to SwitchResponseCallback. The horoscope refresh
 * handler shows a loading dialog first, and its response goes to HoroscopeSwitchCallback. Texts,
 * preference keys and the refresh URL all come from stringDecrypt.
 */
package com.dradadex.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.HttpUtils;
import com.dradadex.app.ShortVideoActivity;
import com.dradadex.xk.activity.tools.AvatarActivity;
import com.dradadex.xk.activity.tools.BrowserHideActivity;
import com.dradadex.xk.activity.tools.GameSearchActivity;
import com.dradadex.xk.activity.tools.IptvActivity;
import com.dradadex.xk.activity.tools.ToolsActivity;
import com.dradadex.xk.activity.tools.VideoSearchActivity;
import com.dradadex.xk.activity.tools.VideoWallpaperOneActivity;
import com.dradadex.xk.activity.tools.WallpaperOneActivity;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentHomeToolsBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeToolsFragment
extends BaseFragment<FragmentHomeToolsBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList();

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String object, int n) {
        String string64;
        try {
            // Two input characters make one byte, so an odd-length input drops its last character.
            // An empty input gives a zero-length array, so the access to byArray[0] below throws
            // and the catch turns it into an empty result.
            int n2 = object.length() / 2;
            char[] cArray = object.toCharArray();
            byte[] byArray = new byte[n2];
            int n3 = 0;
            while (n3 < n2) {
                // The first character's position in the lookup string gives the high four bits and
                // the second character's position gives the low four bits.
                byArray[n3] = (byte)(("".indexOf(cArray[n3 * 2]) << 4) | "".indexOf(cArray[n3 * 2 + 1]));
                ++n3;
            }
            // This is the per-call key byte; with n = 55 it is 0x37 ^ 0x13 = 0x24.
            byte by = (byte)(n ^ 0x13);
            int n5 = 1;
            // The first byte is only XORed with a fixed value and then seeds the chain. Each later
            // byte is XORed with the previous decoded byte and the key. Example with n = 55 and
            // bytes 0x10, 0x30: the first becomes 0x10 ^ 0x0E = 0x1E, and the second becomes 0x1E
            // ^ 0x30 ^ 0x24 = 0x0A.
            n3 = (byte)(byArray[0] ^ 14);
            byArray[0] = (byte)n3;
            do {
                // The bound is checked before each step, so a one-byte input returns right after
                // its first byte is decoded.
                if (n5 >= n2) {
                    return new String(byArray, "");
                }
                int n6 = (byte)(n3 ^ byArray[n5] ^ by);
                byArray[n5] = (byte)n6;
                ++n5;
                // The decoded byte, not the stored one, feeds the next step, so bytes can only be
                // decoded in order from the start.
                n3 = n6;
            } while (true);
        }
        catch (Exception exception) {
            // Any failure, including a bad charset name or an empty input, is logged and yields an
            // empty string instead of propagating.
            exception.printStackTrace();
            string64 = "";
        }
        return string64;
    }

    private void horoscope(String string2) {
        // The request is asynchronous; SwitchResponseCallback receives this fragment and the value
        // 2.
        HttpUtils.get(string2, null, null).enqueue(new SwitchResponseCallback(2, this));
    }

    @Override
    public void lazyLoad() {
        // The preference file name, key and default value are all decoded strings. If nothing is
        // stored, the decoded default is what gets requested.
        String string3 = this.context.getSharedPreferences(HomeToolsFragment.stringDecrypt("", 55), Context.MODE_PRIVATE).getString(HomeToolsFragment.stringDecrypt("", 55), HomeToolsFragment.stringDecrypt("", 55));
        this.horoscope(string3);
    }

    private void onBrowserHideClick(View view) {
        Intent intent = new Intent(view.getContext(), BrowserHideActivity.class);
        // Both the extra's name and its value are decoded strings, and BrowserHideActivity
        // receives them through the Intent.
        intent.putExtra(HomeToolsFragment.stringDecrypt("", 55), HomeToolsFragment.stringDecrypt("", 55));
        this.startActivity(intent);
    }

    private void onIptvClick(View view) {
        // This uses the fragment's stored context, whereas onBrowserHideClick uses the clicked
        // view's context.
        this.startActivity(new Intent(this.context, IptvActivity.class));
    }

    private void onGameSearchClick(View view) {
        this.startActivity(new Intent(this.context, GameSearchActivity.class));
    }

    @Override
    @SuppressLint(value={""})
    public void onInitView(Bundle bundle, FragmentHomeToolsBinding fragmentHomeToolsBinding, FragmentActivity fragmentActivity) {
        // The result is discarded. requireContext throws IllegalStateException when the fragment
        // is not attached, so setup stops before any view is touched.
        this.requireContext();
        // Each tile background gets two decoded values; the same call repeats for all eleven
        // tiles.
        UiUtils.applyBackground(fragmentHomeToolsBinding.toolsBack, HomeToolsFragment.stringDecrypt("", 55), HomeToolsFragment.stringDecrypt("", 55));
        this.requireContext();
        UiUtils.applyBackground(fragmentHomeToolsBinding.musicBack, HomeToolsFragment.stringDecrypt("", 55), HomeToolsFragment.stringDecrypt("", 55));
        this.requireContext();
        UiUtils.applyBackground(fragmentHomeToolsBinding.headBack, HomeToolsFragment.stringDecrypt("", 55), HomeToolsFragment.stringDecrypt("", 55));
        this.requireContext();
        UiUtils.applyBackground(fragmentHomeToolsBinding.horoscopeBack, HomeToolsFragment.stringDecrypt("", 55), HomeToolsFragment.stringDecrypt("", 55));
        this.requireContext();
        UiUtils.applyBackground(fragmentHomeToolsBinding.gameBack, HomeToolsFragment.stringDecrypt("", 55), HomeToolsFragment.stringDecrypt("", 55));
        this.requireContext();
        UiUtils.applyBackground(fragmentHomeToolsBinding.wallBack, HomeToolsFragment.stringDecrypt("", 55), HomeToolsFragment.stringDecrypt("", 55));
        this.requireContext();
        UiUtils.applyBackground(fragmentHomeToolsBinding.videoBack, HomeToolsFragment.stringDecrypt("", 55), HomeToolsFragment.stringDecrypt("", 55));
        this.requireContext();
        UiUtils.applyBackground(fragmentHomeToolsBinding.wykjBack, HomeToolsFragment.stringDecrypt("", 55), HomeToolsFragment.stringDecrypt("", 55));
        this.requireContext();
        UiUtils.applyBackground(fragmentHomeToolsBinding.wyypBack, HomeToolsFragment.stringDecrypt("", 55), HomeToolsFragment.stringDecrypt("", 55));
        this.requireContext();
        UiUtils.applyBackground(fragmentHomeToolsBinding.zyjBack, HomeToolsFragment.stringDecrypt("", 55), HomeToolsFragment.stringDecrypt("", 55));
        this.requireContext();
        UiUtils.applyBackground(fragmentHomeToolsBinding.mnxzBack, HomeToolsFragment.stringDecrypt("", 55), HomeToolsFragment.stringDecrypt("", 55));
        // ToolsClickListener gets this fragment and an index from 0 to 9. The index alone tells
        // the listeners apart, so each tile must keep its own distinct index.
        fragmentHomeToolsBinding.horoscope.setOnClickListener(new ToolsClickListener(this, 0));
        fragmentHomeToolsBinding.tools.setOnClickListener(new ToolsClickListener(this, 3));
        fragmentHomeToolsBinding.musicTitle.setText(HomeToolsFragment.stringDecrypt("", 55));
        fragmentHomeToolsBinding.musicSubtitle.setText(HomeToolsFragment.stringDecrypt("", 55));
        fragmentHomeToolsBinding.music.setOnClickListener(new ToolsClickListener(this, 4));
        fragmentHomeToolsBinding.head.setOnClickListener(new ToolsClickListener(this, 5));
        fragmentHomeToolsBinding.game.setOnClickListener(new ToolsClickListener(this, 6));
        fragmentHomeToolsBinding.wall.setOnClickListener(new ToolsClickListener(this, 7));
        fragmentHomeToolsBinding.video.setOnClickListener(new ToolsClickListener(this, 8));
        fragmentHomeToolsBinding.wykj.setOnClickListener(new ToolsClickListener(this, 9));
        fragmentHomeToolsBinding.wyypTitle.setText(HomeToolsFragment.stringDecrypt("", 55));
        // The wyyp tile uses SimpleClickListener, which is given no reference to this fragment.
        fragmentHomeToolsBinding.wyyp.setOnClickListener(new SimpleClickListener(0));
        fragmentHomeToolsBinding.zyj.setOnClickListener(new ToolsClickListener(this, 1));
        fragmentHomeToolsBinding.mnxz.setOnClickListener(new ToolsClickListener(this, 2));
    }

    private void onToolsClick(View view) {
        this.startActivity(new Intent(this.context, ToolsActivity.class));
    }

    private void onVideoWallpaperClick(View view) {
        this.startActivity(new Intent(this.context, VideoWallpaperOneActivity.class));
    }

    private void onWallpaperClick(View view) {
        this.startActivity(new Intent(this.context, WallpaperOneActivity.class));
    }

    private void onHoroscopeRefreshClick(View view) {
        // The loading dialog is shown before the request is enqueued. HoroscopeSwitchCallback
        // receives this fragment.
        UiUtils.showLoadingDialog(this.requireContext());
        String string2 = HomeToolsFragment.stringDecrypt("", 55);
        HttpUtils.get(string2, null, null).enqueue(new HoroscopeSwitchCallback(this));
    }

    private void onShortVideoClick(View view) {
        this.startActivity(new Intent(this.context, ShortVideoActivity.class));
    }

    /**
     * This handler does nothing; clickEmpty forwards here.
     */
    private static void onEmptyClick(View view) {
    }

    private void onAvatarClick(View view) {
        this.startActivity(new Intent(this.context, AvatarActivity.class));
    }

    private void onVideoSearchClick(View view) {
        this.startActivity(new Intent(this.context, VideoSearchActivity.class));
    }

    // Static entry points used by the listener and callback classes.
    public static void clickHoroscopeRefresh(HomeToolsFragment fragment, View view) {
        fragment.onHoroscopeRefreshClick(view);
    }

    public static void clickEmpty(View view) {
        onEmptyClick(view);
    }

    public static void clickShortVideo(HomeToolsFragment fragment, View view) {
        fragment.onShortVideoClick(view);
    }

    public static void clickGameSearch(HomeToolsFragment fragment, View view) {
        fragment.onGameSearchClick(view);
    }

    public static void clickIptv(HomeToolsFragment fragment, View view) {
        fragment.onIptvClick(view);
    }

    /**
     * Lets other classes send a new request through the private horoscope method with any URL.
     */
    public static void switchHoroscope(HomeToolsFragment fragment, String s) {
        fragment.horoscope(s);
    }

    public static void clickVideoWallpaper(HomeToolsFragment fragment, View view) {
        fragment.onVideoWallpaperClick(view);
    }

    public static void clickTools(HomeToolsFragment fragment, View view) {
        fragment.onToolsClick(view);
    }

    public static void clickWallpaper(HomeToolsFragment fragment, View view) {
        fragment.onWallpaperClick(view);
    }

    public static void clickBrowserHide(HomeToolsFragment fragment, View view) {
        fragment.onBrowserHideClick(view);
    }

    public static void clickVideoSearch(HomeToolsFragment fragment, View view) {
        fragment.onVideoSearchClick(view);
    }

    public static void clickAvatar(HomeToolsFragment fragment, View view) {
        fragment.onAvatarClick(view);
    }
}
