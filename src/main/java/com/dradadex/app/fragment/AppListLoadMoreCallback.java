/*
 * Handles the reply to a load-more request for the app list. The JSON text is parsed into a map,
 * and the array stored under the key from decodeKey is turned into a list of maps. That list is
 * appended to the fragment's list, and the RecyclerView adapter is told only about the new rows. A
 * malformed reply, a missing value or a failed request ends the pull-up gesture as failed.
 */
package com.dradadex.app.fragment;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.FragmentAppListBinding;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class AppListLoadMoreCallback extends ResponseConverter {
    
    /**
     * Supplies both the fragment whose lists are updated and the binding that holds the
     * RecyclerView and the refresh layout.
     */
    public final AppListLoadCallback2 holder;
    
    public AppListLoadMoreCallback(final AppListLoadCallback2 holder) {
        super(1);
        this.holder = holder;
    }
    
    // Turns the hex text into bytes and undoes the chained XOR over them.
    public static String decodeKey() {
        try {
            final String hex = "21292534";
            final String key = "0123456789abcdef";
            final char[] chars = hex.toCharArray();
            // Each pair of hex digits makes one byte, so the array is half the text length, and an
            // odd trailing digit is ignored.
            final byte[] result = new byte[hex.length() / 2];
            for (int i = 0; i < result.length; i++) {
                result[i] = (byte)(((key.indexOf(chars[i * 2]) << 4) | key.indexOf(chars[i * 2 + 1])));
            }
            // The first byte is XORed with a fixed constant; each later byte is XORed with the
            // previous byte, already restored, and a second constant, so the bytes must be
            // processed from the front.
            result[0] ^= 0x55;
            for (int i = 1; i < result.length; i++) {
                result[i] ^= result[i - 1] ^ 56;
            }
            return new String(result, "UTF-8");
        } catch (final Exception e) {
            // On any failure the method returns an empty string instead of throwing.
            e.printStackTrace();
            return "";
        }
    }
    
    @Override
    public final void onSuccess(final Object object) {
        final String result = (String) object;
        final AppListFragment fragment = holder.fragment;
        final FragmentAppListBinding binding = holder.binding;
        try {
            // The whole reply is kept on the fragment as a generic map, and the next line reads
            // from it.
            AppListFragment.setExtraMap(fragment, new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType()));
            // Gson gives nested values as generic maps and lists, so the value is written back to
            // JSON and parsed again with the list type; a missing key becomes null here.
            AppListFragment.setSecondList(fragment, new Gson().fromJson(new Gson().toJson(AppListFragment.getExtraMap(fragment).get(decodeKey())), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()));
            // The transition starts before the list changes, so the new rows slide in from the
            // bottom over 400 ms.
            TransitionManager.beginDelayedTransition(binding.rv, new Slide(Gravity.BOTTOM).setDuration(400));
            // A null second list makes ArrayList.addAll throw NullPointerException, which the
            // catch below turns into a failed load.
            AppListFragment.getListmap(fragment).addAll(AppListFragment.getSecondList(fragment));
            // The new rows follow the old ones. With 20 rows before and 10 added, the size is 30
            // and the insert range starts at 30 − 10 = 20 with count 10, which needs the addAll
            // above to have run first.
            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(AppListFragment.getListmap(fragment).size() - AppListFragment.getSecondList(fragment).size(), AppListFragment.getSecondList(fragment).size());
            // Finishes the load-more gesture as succeeded.
            binding.srl.finishLoadMore(true);
        } catch (final JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            // Finishes the gesture as failed, whatever step threw.
            binding.srl.finishLoadMore(false);
        }
    }
    
    @Override
    public final void onFailure(final Exception e) {
        // A failed request only ends the gesture; the lists are left as they were.
        holder.binding.srl.finishLoadMore(false);
    }
}
