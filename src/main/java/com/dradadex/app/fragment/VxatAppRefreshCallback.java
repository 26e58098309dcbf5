/*
 * Handles a refresh reply for the VxatApp list, scraping plain text into rows. The listmap is
 * cleared, the reply is narrowed twice with substringBetween, and the result is split into entries
 * on a marker. Each entry yields a new map of four fields, which is added to listmap. A new
 * adapter is installed only when the split gives at least one piece, and the refresh is reported
 * as succeeded whenever no exception is thrown.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.adapter.VxatAppAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentVxatAppBinding;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.util.HashMap;

public final class VxatAppRefreshCallback extends ResponseConverter {
    
    /**
     * Fragment whose listmap holds the rows shown by the adapter.
     */
    public final VxatAppFragment fragment;
    public final FragmentVxatAppBinding binding;
    
    public VxatAppRefreshCallback(final VxatAppFragment fragment, final FragmentVxatAppBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }
    
    // Turns the hex text into bytes and undoes the chained XOR over them.
    public static String decode(final String hex) {
        try {
            final String key = "0123456789abcdef";
            final char[] chars = hex.toCharArray();
            // Two hex digits make each byte, halving the length.
            final byte[] result = new byte[hex.length() / 2];
            for (int i = 0; i < result.length; i++) {
                result[i] = (byte)(((key.indexOf(chars[i * 2]) << 4) | key.indexOf(chars[i * 2 + 1])));
            }
            // The first byte uses 0x5e; each later byte is XORed with the restored previous byte
            // and 110, so bytes must be decoded in order.
            result[0] ^= 0x5e;
            for (int i = 1; i < result.length; i++) {
                result[i] ^= result[i - 1] ^ 110;
            }
            return new String(result, "UTF-8");
        } catch (final Exception e) {
            // An empty string is returned on error.
            e.printStackTrace();
            return "";
        }
    }
    
    @Override
    public final void onSuccess(final Object object) {
        final String result = (String) object;
        try {
            // Cleared first so a refresh replaces the rows instead of appending to them; this
            // happens before parsing, so it is done even when parsing later fails.
            VxatAppFragment.getListmap(fragment).clear();
            // Narrows the reply to the region between two markers, then takes a second cut that
            // starts at the per-entry marker.
            final String data = UiUtils.substringBetween(UiUtils.substringBetween(result, decode("62366371382a6b7b7b22227c64796330712d7f6e7b65642872"), decode("62366371382d61637c6e20713c7f686069617b73686f203e7f686069617b73686f2d2e767776732572")), decode("62337d68736461672b2d61637c6e20713c7172693872"), "");
            // Splitting on the same marker gives one piece per entry; split drops trailing empty
            // pieces.
            final String[] array = data.split(decode("62337d68736461672b2d61637c6e20713c7172693872"));
            if (array.length != 0) {
                for (final String str : array) {
                    final HashMap<String, Object> map = new HashMap<>();
                    // The first three fields are each cut between their own start marker and a
                    // shared end marker.
                    map.put(decode("376a64"), UiUtils.substringBetween(str, decode("623b6a64293d6f7f3071"), decode("7c")));
                    map.put(decode("30616266"), UiUtils.substringBetween(str, decode("2a737376673671"), decode("7c")));
                    map.put(decode("2b6970"), UiUtils.substringBetween(str, decode("3674796d3571"), decode("7c")));
                    // The fourth field is two cut pieces joined by fixed text between them.
                    map.put(decode("2a736a66"), UiUtils.substringBetween(str, decode("62216d7f61202d61637c6e20712d7a6f7269733e72"), decode("627d326d7f613e")) + decode("782d65736d25732d65736d25") + UiUtils.substringBetween(str, decode("62216d7f61202d61637c6e207138736a662972"), decode("627d326d7f613e")));
                    VxatAppFragment.getListmap(fragment).add(map);
                }
                // Only reached with at least one piece; otherwise the old adapter stays on the
                // RecyclerView.
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                final BaseAdapter<HashMap<String, Object>> mAdapter = new VxatAppAdapter(VxatAppFragment.getListmap(fragment));
                // The item click listener is built with the value 16.
                mAdapter.setOnItemClickListener(new androidx.constraintlayout.core.state.ufeafufeb5u62aufedd(16));
                binding.rv.setAdapter(mAdapter);
            }
            // Success is reported even when the split gave no rows.
            binding.srl.finishRefresh(true);
        } catch (final JsonSyntaxException | NullPointerException | StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            // A missing marker or a null value ends the refresh as failed, after listmap has
            // already been cleared.
            binding.srl.finishRefresh(false);
        }
    }
    
    @Override
    public final void onFailure(final Exception e) {
        // A failed request only ends the refresh as failed.
        binding.srl.finishRefresh(false);
    }
}
