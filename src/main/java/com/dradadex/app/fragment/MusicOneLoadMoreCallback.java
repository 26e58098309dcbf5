/*
 * Handles a load-more response for a MusicOneFragment. The body is parsed as JSON into a map, the
 * entry under the getKey value becomes the page list, and that page is appended to the fragment's
 * main list. The RecyclerView adapter is then told about the inserted range, and the refresh
 * layout ends load-more as a success or a failure.
 */
package com.dradadex.app.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.databinding.FragmentMusicOneBinding;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class MusicOneLoadMoreCallback extends ResponseConverter {

    public final MusicOneFragment fragment;
    public final FragmentMusicOneBinding binding;

    public MusicOneLoadMoreCallback(MusicOneFragment fragment, FragmentMusicOneBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    // Hex-decodes a fixed constant and undoes a chained XOR over its bytes.
    public static String getKey() {
        try {
            char[] hexChars = "1d77656b716e73".toCharArray();
            byte[] encrypted = new byte[7];
            for (int i = 0; i < 7; i++) {
                int parsedByte = ("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[(i * 2) + 1]);
                encrypted[i] = (byte) parsedByte;
            }
            // The first byte is XORed with 124 alone. Each later byte is XORed with the byte
            // before it, already decoded, and with key.
            byte key = (byte) 116;
            encrypted[0] = (byte) (encrypted[0] ^ 124);
            for (int i = 1; i < 7; i++) {
                encrypted[i] = (byte) (encrypted[i] ^ encrypted[i - 1] ^ key);
            }
            return new String(encrypted, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        MusicOneFragment musicOneFragment = fragment;
        FragmentMusicOneBinding fragmentMusicOneBinding = binding;
        try {
            HashMap hashMap = (HashMap) new Gson().fromJson(str, new MusicOneMapTypeToken1().getType());
            // Gson first turns the map value back into JSON, then parses it with the list token. A
            // missing key gives null here, and the later addAll throws a NullPointerException,
            // which ends load-more as failed.
            MusicOneFragment.setMorelistmap(musicOneFragment, (ArrayList) new Gson().fromJson(new Gson().toJson(hashMap.get(MusicOneLoadMoreCallback.getKey())), new MusicOneListTypeToken1().getType()));
            MusicOneFragment.getListmap(musicOneFragment).addAll(MusicOneFragment.getMorelistmap(musicOneFragment));
            // The cache size tracks the full list length, so it grows with every page appended.
            fragmentMusicOneBinding.rv.setItemViewCacheSize(MusicOneFragment.getListmap(musicOneFragment).size());
            Objects.requireNonNull(fragmentMusicOneBinding.rv.getAdapter());
            // The start index is the size before appending: 12 rows plus a page of 8 gives 20, so
            // the insert covers rows 12 to 19.
            fragmentMusicOneBinding.rv.getAdapter().notifyItemRangeInserted(MusicOneFragment.getListmap(musicOneFragment).size() - MusicOneFragment.getMorelistmap(musicOneFragment).size(), MusicOneFragment.getMorelistmap(musicOneFragment).size());
            fragmentMusicOneBinding.getRoot().finishLoadMore(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            fragmentMusicOneBinding.getRoot().finishLoadMore(false);
        }
    }

    /**
     * The network error itself is not logged; only load-more is marked as failed.
     */
    @Override
    public final void onFailure(Exception exc) {
        binding.getRoot().finishLoadMore(false);
    }
}
