/*
 * Loads song lists into a pull-to-refresh list in one of three ways: a keyword search with paged
 * load-more, a ranking list by name, or a playlist by id. Each of those three entry points shows a
 * loading dialog, builds a request URL from decoded string pieces around its argument, and hands
 * the response to a callback class that receives this fragment. The callbacks reach the shared
 * listmap through the static getListmap and setListmap accessors. The load-more listener comes
 * back in through onSearchResult, which advances the page counter.
 */
package com.dradadex.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.ActivityCallback;
import com.dradadex.app.DispatchCallback;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentMusicListBinding;
import com.dradadex.download.utils.UiUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicListFragment extends BaseFragment<FragmentMusicListBinding> {
    /**
     * Page index of the current search; SearchSong resets it to 0 and each load-more adds one
     * before requesting, so the first load-more asks for page 1.
     */
    private int page = 0;

    /**
     * Responses go to MusicListLoadMoreCallback, not MusicListCallback, so later pages are handled
     * apart from the first page.
     */
    private void searchSongPage(String s, RefreshLayout id) {
        page = page + 1;
        ActivityCallback.request(
                stringDecrypt("", 14) + page + stringDecrypt("", 14) + s + stringDecrypt("", 14), null, null
        ).enqueue(new MusicListLoadMoreCallback(this));
    }

    /**
     * Rows of the current list as string-keyed maps; setListmap replaces the whole list rather
     * than editing it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<HashMap<String, Object>>();

    /**
     * Calling this again resets the page to 0, so a new keyword starts over from the first page.
     */
    public void SearchSong(String s) {
        UiUtils.showLoadingDialog(context);
        page = 0;
        ActivityCallback.request(
                stringDecrypt("", 14) + String.valueOf(page) + stringDecrypt("", 14) + s + stringDecrypt("", 14), null, null
        ).enqueue(new MusicListCallback(this));
        binding.srl.setEnableLoadMore(true);
        // The listener is given the keyword so every later load-more page queries the same search
        // text.
        binding.srl.setOnLoadMoreListener(new DispatchCallback(8, this, s));
    }

    public void getBangList(String s) {
        UiUtils.showLoadingDialog(context);
        ActivityCallback.request(
                stringDecrypt("", 14) + s + stringDecrypt("", 14), null, null
        ).enqueue(new BangListCallback(this));
        // Turning load-more off stops a listener left by an earlier SearchSong from fetching
        // search pages into this list.
        binding.srl.setEnableLoadMore(false);
    }

    public void getMusicList(String id) {
        UiUtils.showLoadingDialog(context);
        ActivityCallback.request(
                stringDecrypt("", 14) + id + stringDecrypt("", 14),
                null,
                null
        ).enqueue(new MusicListRefreshCallback(this));
        binding.srl.setEnableLoadMore(false);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicListBinding binding,
                              FragmentActivity context) {
        // A cache this large keeps nearly every row's view alive instead of rebinding it on
        // scroll.
        binding.rv.setItemViewCacheSize(9999);
    }

    /**
     * Static accessor the callback classes use to read the rows.
     */
    public static ArrayList<HashMap<String, Object>> getListmap(MusicListFragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(MusicListFragment fragment, ArrayList<HashMap<String, Object>> listmap) {
        fragment.listmap = listmap;
    }

    /** The search's load-more: the next page of the keyword. */
    public static void onSearchResult(MusicListFragment fragment, String keyword, RefreshLayout refreshLayout) {
        fragment.searchSongPage(keyword, refreshLayout);
    }

    /**
     * Reads the input two characters at a time, turns each pair into one byte from the characters'
     * positions in a lookup string (high nibble, then low nibble), then unchains the bytes: the
     * first is XORed with 53 and each later one with the previous output byte and a key of type ^
     * 52. With type 14 the key is 58, so bytes [a, b] become [a^53, b^(a^53)^58]. Input under two
     * characters leaves no bytes, so bytes[0] throws; any exception is printed and an empty string
     * is returned.
     */
    public static String stringDecrypt(String inputStr, int type) {
        try {
            int inputLen = inputStr.length();
            int outLen = inputLen / 2;
            char[] inputChars = inputStr.toCharArray();
            byte[] bytes = new byte[outLen];
            for (int i = 0; i < outLen; i++) {
                int first = "".indexOf(inputChars[i * 2]) << 4;
                int second = "".indexOf(inputChars[i * 2 + 1]);
                bytes[i] = (byte) (first | second);
            }

            byte prime = (byte) (type ^ 52);
            bytes[0] = (byte) (bytes[0] ^ 53);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ prime);
            }
            return new String(bytes, "");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

}
