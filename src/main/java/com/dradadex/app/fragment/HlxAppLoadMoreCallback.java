/*
 * Handles the response to a load-more request for an HlxAppFragment. The JSON body is parsed into
 * a map, and the list stored under the getKey value is appended to the fragment's list. The
 * RecyclerView is told which rows were inserted, and load-more is ended as a success or a failure.
 */
package com.dradadex.app.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.databinding.FragmentMusicTwoBinding;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class HlxAppLoadMoreCallback extends ResponseConverter {

    public final HlxAppFragment fragment;
    public final FragmentMusicTwoBinding binding;

    public HlxAppLoadMoreCallback(HlxAppFragment fragment, FragmentMusicTwoBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    // Hex-decodes a fixed constant and undoes a chained XOR over its bytes.
    public static String getKey() {
        try {
            char[] hexChars = "2c12181c10051417".toCharArray();
            byte[] encrypted = new byte[8];
            for (int i = 0; i < 8; i++) {
                int parsedByte = ("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[(i * 2) + 1]);
                encrypted[i] = (byte) parsedByte;
            }
            // Decoding runs in place: the first byte is XORed with 75 alone, and each later byte
            // with the already decoded byte before it and with key.
            byte key = (byte) 20;
            encrypted[0] = (byte) (encrypted[0] ^ 75);
            for (int i = 1; i < 8; i++) {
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
        HlxAppFragment hlxAppFragment = fragment;
        FragmentMusicTwoBinding fragmentMusicTwoBinding = binding;
        try {
            HashMap hashMap = (HashMap) new Gson().fromJson(str, new HlxAppMapToken().getType());
            // The value under the key is written back to JSON and parsed again with the list type
            // token, turning Gson's generic map value into a typed list. An absent key yields
            // null, so addAll throws a NullPointerException that the catch turns into a failed
            // load.
            HlxAppFragment.setMoreListmap(hlxAppFragment, (ArrayList) new Gson().fromJson(new Gson().toJson(hashMap.get(HlxAppLoadMoreCallback.getKey())), new HlxAppListToken().getType()));
            HlxAppFragment.getListmap(hlxAppFragment).addAll(HlxAppFragment.getMoreListmap(hlxAppFragment));
            // The view cache is sized to the whole list, so every row can stay cached instead of
            // being rebound while scrolling.
            fragmentMusicTwoBinding.rv.setItemViewCacheSize(HlxAppFragment.getListmap(hlxAppFragment).size());
            Objects.requireNonNull(fragmentMusicTwoBinding.rv.getAdapter());
            // The inserted range starts at the old size: a list of 20 rows that gains 10 becomes
            // 30, so rows 20 to 29 are announced.
            fragmentMusicTwoBinding.rv.getAdapter().notifyItemRangeInserted(HlxAppFragment.getListmap(hlxAppFragment).size() - HlxAppFragment.getMoreListmap(hlxAppFragment).size(), HlxAppFragment.getMoreListmap(hlxAppFragment).size());
            fragmentMusicTwoBinding.getRoot().finishLoadMore(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            fragmentMusicTwoBinding.getRoot().finishLoadMore(false);
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // A failed request ends load-more as unsuccessful and leaves both lists unchanged.
        binding.getRoot().finishLoadMore(false);
    }
}
