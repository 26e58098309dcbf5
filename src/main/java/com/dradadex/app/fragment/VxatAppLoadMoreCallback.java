/*
 * Handles a load-more response for VxatAppFragment by scraping list entries from markup rather
 * than parsing JSON. A section is cut out between two markers and split into one piece per entry,
 * and each piece becomes a map with four text fields. The entries go into the fragment's page
 * list, are appended to its main list and are announced to the RecyclerView adapter as an inserted
 * range. The refresh layout then ends load-more.
 */
package com.dradadex.app.fragment;

import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.databinding.FragmentVxatAppBinding;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.util.HashMap;
import java.util.Objects;

public final class VxatAppLoadMoreCallback extends ResponseConverter {

    public final VxatAppFragment fragment;
    public final FragmentVxatAppBinding binding;

    public VxatAppLoadMoreCallback(VxatAppFragment fragment, FragmentVxatAppBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    // Hex-decodes the input and undoes a chained XOR over its bytes.
    public static String decode(String input) {
        try {
            int len = input.length() / 2;
            char[] hexChars = input.toCharArray();
            byte[] encrypted = new byte[len];
            for (int i = 0; i < len; i++) {
                int parsedByte = ("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[(i * 2) + 1]);
                encrypted[i] = (byte) parsedByte;
            }
            // The first byte is XORed with 41 alone, and every later byte with the previously
            // decoded byte and key. A wrong byte early on therefore garbles every byte after it.
            byte key = (byte) 103;
            encrypted[0] = (byte) (encrypted[0] ^ 41);
            for (int i = 1; i < len; i++) {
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
        VxatAppFragment vxatAppFragment = fragment;
        FragmentVxatAppBinding fragmentVxatAppBinding = binding;
        try {
            // The page list is cleared first, so only this response's entries are appended and
            // counted in the inserted range.
            VxatAppFragment.getMorelistmap(vxatAppFragment).clear();
            // The section is narrowed again starting from the entry separator, then split on that
            // same separator. String.split treats the separator as a regular expression and drops
            // trailing empty pieces.
            String[] split = UiUtils.substringBetween(UiUtils.substringBetween(str, decode("153f6a7831236272722b2b756d706a3978247667726c6d217b"), decode("153f6a783124686a75672978357661696068727a616629377661696068727a616624277f7e7f7a2c7b")), decode("153a74617a6d686e2224686a7567297835787b60317b"), "").split(decode("153a74617a6d686e2224686a7567297835787b60317b"));
            // split returns an empty array only when the section holds nothing but separators.
            // Nothing is added then, yet load-more still ends as successful.
            if (split.length != 0) {
                for (String item : split) {
                    HashMap hashMap = new HashMap();
                    String firstKey = decode("40636d");
                    hashMap.put(firstKey, UiUtils.substringBetween(item, decode("1532636d203466763978"), decode("0b")));
                    String secondKey = decode("47686b6f");
                    hashMap.put(secondKey, UiUtils.substringBetween(item, decode("5d7a7a7f6e3f78"), decode("0b")));
                    String thirdKey = decode("5c6079");
                    hashMap.put(thirdKey, UiUtils.substringBetween(item, decode("417d70643c78"), decode("0b")));
                    String fourthKey = decode("5d7a636f");
                    // The fourth field joins two slices of the same entry with a fixed joining
                    // text between them.
                    hashMap.put(fourthKey, UiUtils.substringBetween(item, decode("15286476682924686a756729782473667b607a377b"), decode("15743b64766837")) + decode("0f246c7a642c") + UiUtils.substringBetween(item, decode("15286476682924686a75672978317a636f207b"), decode("15743b64766837")));
                    VxatAppFragment.getMorelistmap(vxatAppFragment).add(hashMap);
                }
                VxatAppFragment.getListmap(vxatAppFragment).addAll(VxatAppFragment.getMorelistmap(vxatAppFragment));
                fragmentVxatAppBinding.rv.setItemViewCacheSize(VxatAppFragment.getListmap(vxatAppFragment).size());
                Objects.requireNonNull(fragmentVxatAppBinding.rv.getAdapter());
                // With 15 rows before and 5 new entries, the list grows to 20 and rows 15 to 19
                // are reported as inserted.
                fragmentVxatAppBinding.rv.getAdapter().notifyItemRangeInserted(VxatAppFragment.getListmap(vxatAppFragment).size() - VxatAppFragment.getMorelistmap(vxatAppFragment).size(), VxatAppFragment.getMorelistmap(vxatAppFragment).size());
            }
            fragmentVxatAppBinding.srl.finishLoadMore(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            fragmentVxatAppBinding.srl.finishLoadMore(false);
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // This ends load-more on srl, the same refresh layout that onSuccess uses.
        binding.srl.finishLoadMore(false);
    }
}
