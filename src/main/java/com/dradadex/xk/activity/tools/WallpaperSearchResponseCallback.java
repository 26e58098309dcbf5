/*
 * Handles one page of wallpaper search results for WallpaperSearchActivity. The JSON reply is
 * parsed into a map and narrowed to a nested object, and a list of item maps read from that object
 * is appended to the activity's items. The adapter is told only about the inserted range, and
 * load-more on the refresh layout is finished as a success. Any failure, while handling the reply
 * or reported by the request, finishes load-more as failed. Keys are hex strings turned into text
 * by decode.
 */
package com.dradadex.xk.activity.tools;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class WallpaperSearchResponseCallback extends ResponseConverter{
    public final WallpaperSearchActivity activity;

    public WallpaperSearchResponseCallback(final WallpaperSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    // Decodes a hex-encoded, XOR-chained string
    public static String decode(String encoded) {
        try {
            // The decode steps match the other decode helpers but use 0x14 on the first byte and
            // 122 as the key. Only lowercase hex digits are recognised, and an empty input fails
            // at bytes[0] and returns an empty string.
            int length = encoded.length() / 2;
            char[] hexChars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int high = "0123456789abcdef".indexOf(hexChars[index]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hexChars[index + 1]) | high);
            }
            byte key = (byte) 122;
            byte current = (byte) (bytes[0] ^ 0x14);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ key);
                bytes[i] = current;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(final Object result) {
        String response = (String) result;

        try {
            // resultMap first holds the whole reply and is then replaced by its nested object, so
            // only the inner map stays stored.
            WallpaperSearchActivity.setResultMap(activity, new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }
                    .getType()));
            WallpaperSearchActivity.setResultMap(activity, new Gson().fromJson(new Gson().toJson(WallpaperSearchActivity.getResultMap(activity).get(decode("666d6c"))), new TypeToken<HashMap<String, Object>>(){}.getType()));
            // A round trip through JSON turns the nested list into a list of HashMaps.
            WallpaperSearchActivity.setNewItems(activity, new Gson().fromJson(new Gson().toJson(WallpaperSearchActivity.getResultMap(activity).get(decode("62696d7c67707877"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()));
            // A missing list leaves new items null, and that failure is caught below.
            WallpaperSearchActivity.getItems(activity).addAll(WallpaperSearchActivity.getNewItems(activity));
            // Starting the transition before the insert lets the list animate the new rows.
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            RecyclerView.Adapter adapter = activity.binding.rv.getAdapter();
            // The insert starts where the old list ended: with 20 items before and 10 new, size is
            // 30 and the range runs from 20 to 29. requireNonNull throws when no adapter is set,
            // and the catch below handles that.
            Objects.requireNonNull(adapter).notifyItemRangeInserted(WallpaperSearchActivity.getItems(activity).size() - WallpaperSearchActivity.getNewItems(activity).size(),WallpaperSearchActivity.getNewItems(activity).size());
            activity.binding.srl.finishLoadMore(true);
        }
        catch (Exception e) {
            e.printStackTrace();
            // Passing false marks this page as failed.
            activity.binding.srl.finishLoadMore(false);
        }
    }

    @Override
    public final void onError(final Exception e) {
        // A failed request ends load-more the same way as a reply that cannot be parsed.
        activity.binding.srl.finishLoadMore(false);
    }
}
