/*
 * Appends the next page of icon search results for IconSearchActivity. It parses the response the
 * same way as IconSearchCallback2 and stores the page in the activity's more list. The page is
 * added to the end of the icon list, and the RecyclerView adapter is told which range was
 * inserted. binding.srl.finishLoadMore gets true on success and false on a caught exception or a
 * request failure. No loading dialog is used here.
 */
package com.dradadex.xk.activity.tools;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.download.utils.ResponseConverter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class IconSearchLoadMoreCallback extends ResponseConverter {
    public final IconSearchActivity activity;

    public IconSearchLoadMoreCallback(IconSearchActivity activityReference) {
        super(1);
        this.activity = activityReference;
    }

    // Hex-decodes the input, then undoes a chained XOR.
    public static String decode(String encodedData) {
        try {
            byte[] decodedBytes = new byte[encodedData.length() / 2];
            char[] chars = encodedData.toCharArray();
            for (int i = 0; i < decodedBytes.length; i++) {
                decodedBytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            // This is the same chain as the other decode helpers, but with key 62 and seed 0x47,
            // so its encoded strings are not interchangeable with theirs.
            byte key = 62;
            byte previous = (byte) (decodedBytes[0] ^ 0x47);
            decodedBytes[0] = previous;
            for (int i = 1; i < decodedBytes.length; i++) {
                previous = (byte) (previous ^ decodedBytes[i] ^ key);
                decodedBytes[i] = previous;
            }
            return new String(decodedBytes, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object response) {
        String responseString = (String) response;
        IconSearchActivity iconSearchActivity = this.activity;

        try {
            IconSearchActivity.setResultMap(iconSearchActivity, new Gson().fromJson(responseString, new TypeToken<HashMap<String, Object>>() {}.getType()));
            Object dataList = IconSearchActivity.getResultMap(iconSearchActivity).get(IconSearchLoadMoreCallback.decode("233b2b2b"));
            IconSearchActivity.setResultMap(iconSearchActivity, new Gson().fromJson(new Gson().toJson(dataList), new TypeToken<HashMap<String, Object>>() {}.getType()));
            IconSearchActivity.setMoreList(iconSearchActivity, new Gson().fromJson(new Gson().toJson(IconSearchActivity.getResultMap(iconSearchActivity).get(IconSearchLoadMoreCallback.decode("2e34323f23"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
            // The page must be appended before the range is computed, because the start position
            // comes from the grown size.
            IconSearchActivity.getIconList(iconSearchActivity).addAll(IconSearchActivity.getMoreList(iconSearchActivity));
            TransitionManager.beginDelayedTransition(iconSearchActivity.binding.getRoot(), new AutoTransition());
            RecyclerView.Adapter<?> adapter = iconSearchActivity.binding.rv.getAdapter();
            // With no adapter yet, because no first page has loaded, this throws and the catch
            // reports the load as failed.
            Objects.requireNonNull(adapter);
            // The start is the new size minus the page size: with 20 icons and 10 more, the list
            // grows to 30 and positions 20 to 29 are announced.
            adapter.notifyItemRangeInserted(IconSearchActivity.getIconList(iconSearchActivity).size() - IconSearchActivity.getMoreList(iconSearchActivity).size(), IconSearchActivity.getMoreList(iconSearchActivity).size());
            iconSearchActivity.binding.srl.finishLoadMore(true);
        } catch (Exception exception) {
            exception.printStackTrace();
            iconSearchActivity.binding.srl.finishLoadMore(false);
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        this.activity.binding.srl.finishLoadMore(false);
    }
}
