/*
 * Appends one more page of entries to HlxSqAppFragment when a load-more request answers. The reply
 * is parsed into a map, and the entry under the key from decryptKey is read back as a list of
 * maps. That list is stored as the fragment's latest page and added to its full list. The adapter
 * is told only about the new range, and the load-more footer on the binding's root is closed as
 * succeeded or failed.
 */
package com.dradadex.app.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.FragmentMusicTwoBinding;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class HlxSqAppLoadMoreCallback extends ResponseConverter {
    public final HlxSqAppFragment fragment;
    public final FragmentMusicTwoBinding binding;

    public HlxSqAppLoadMoreCallback(HlxSqAppFragment fragment, FragmentMusicTwoBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    // Decodes the hex-encoded, XOR-chained list key.
    public static String decryptKey() {
        try {
            // Ten hex characters give exactly five bytes, so the length is fixed here rather than
            // computed from the input.
            int length = 5;
            int index = 0;
            char[] chars = "2363607b7b".toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos]) << 4 | "0123456789abcdef".indexOf(chars[pos + 1]));
            }
            byte key = (byte) 0x7c;
            bytes[0] = (byte) (bytes[0] ^ 0x53);
            while (index < length - 1) {
                // Each step XORs with the byte decoded just before it, so the order of the loop
                // matters.
                bytes[index + 1] = (byte) (bytes[index + 1] ^ bytes[index] ^ key);
                index++;
            }
            return new String(bytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onSuccess(Object object) {
        String json = (String) object;
        HlxSqAppFragment fragment = this.fragment;
        FragmentMusicTwoBinding binding = this.binding;
        // Load-more is finished after parsing, so the footer stops as unsuccessful when the body is
        // malformed.
        try {
            HashMap<String, Object> map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            HlxSqAppFragment.setMoreListmap(fragment, (ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(map.get(decryptKey())), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            HlxSqAppFragment.getListmap(fragment).addAll(HlxSqAppFragment.getMoreListmap(fragment));
            // The view cache is raised to the whole list size, so rows scrolled off screen keep
            // their views instead of being recycled.
            binding.rv.setItemViewCacheSize(HlxSqAppFragment.getListmap(fragment).size());
            // The new rows start where the old list ended. With 20 rows already shown and a page
            // of 10, the total is 30 and rows 20 to 29 are reported as inserted. A missing adapter
            // throws here after the rows were already appended.
            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(HlxSqAppFragment.getListmap(fragment).size() - HlxSqAppFragment.getMoreListmap(fragment).size(), HlxSqAppFragment.getMoreListmap(fragment).size());
            binding.getRoot().finishLoadMore(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            binding.getRoot().finishLoadMore(false);
        }
    }

    @Override
    public void onFailure(Exception e) {
        // A failed request only closes the footer; the stored lists and the adapter are left as
        // they were.
        binding.getRoot().finishLoadMore(false);
    }
}
