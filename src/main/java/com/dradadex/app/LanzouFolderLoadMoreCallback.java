/*
 * Handles the response to a load-more request for LanzouFolderActivity. The JSON body is parsed
 * into a map, and the list stored under the key from decodeHexXorKey becomes the page's items.
 * Those items are then appended to the adapter's list with a slide from the bottom. A parse error
 * closes load-more as failed.
 */
package com.dradadex.app;

import android.view.Gravity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles a load-more page response: parses the JSON body, appends the page's list to the
 * activity's items and closes the load-more state.
 */
public final class LanzouFolderLoadMoreCallback extends ResponseConverter {

    /**
     * Only its activity field is read, to reach the screen's views and its state accessors.
     */
    public final LanzouFolderCallback holder;

    public LanzouFolderLoadMoreCallback(LanzouFolderCallback holder) {
        super(1);
        this.holder = holder;
    }

    /** 解码XorHex混淆的key */
    public static String decodeHexXorKey() {
        try {
            String hex = "33090514";
            // Two hex digits per byte; an odd trailing character is ignored. Only lowercase digits
            // are found in the lookup string.
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] out = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                out[i] = (byte) (high | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            int key = 24;
            // Each output byte chains off the previous output, so bytes must be decoded in order.
            int xor = out[0] ^ 71;
            out[0] = (byte) xor;
            for (int i = 1; i < len; i++) {
                xor ^= out[i] ^ key;
                out[i] = (byte) xor;
            }
            return new String(out, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onSuccess(Object o) {
        String str = (String) o;
        LanzouFolderActivity activity = holder.activity;

        try {
            // Load-more is marked successful before parsing starts; a failure below then reports
            // it again as failed.
            activity.binding.srl.finishLoadMore(true);
            LanzouFolderActivity.setFolderData(activity, (HashMap) new Gson().fromJson(str, new TypeToken<HashMap<String, Object>>() {}.getType()));
            // The value under the key is serialized again and parsed as a list to get the list
            // type. A missing key yields null, which makes addAll throw a NullPointerException
            // that the catch below handles.
            LanzouFolderActivity.setPageItems(
                    activity,
                    (ArrayList) new Gson().fromJson(new Gson().toJson(LanzouFolderActivity.getFolderData(activity).get(decodeHexXorKey())),
                            new TypeToken<ArrayList<Object>>() {}.getType()));
            // The transition starts before the list changes, so the inserted rows slide in from
            // the bottom over 400 ms.
            TransitionManager.beginDelayedTransition(
                    activity.binding.rv,
                    new Slide(Gravity.BOTTOM).setDuration(400L));
            LanzouFolderActivity.getItems(activity).addAll(LanzouFolderActivity.getPageItems(activity));
            // The start position is the new total minus the page size. For example, 20 rows plus a
            // 10-row page give a size of 30, so positions 20 to 29 are inserted.
            activity.binding.rv.getAdapter()
                    .notifyItemRangeInserted(
                            LanzouFolderActivity.getItems(activity).size() - LanzouFolderActivity.getPageItems(activity).size(),
                            LanzouFolderActivity.getPageItems(activity).size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            activity.binding.srl.finishLoadMore(false);
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // A request failure closes load-more as failed and leaves the list as it was.
        holder.activity.binding.srl.finishLoadMore(false);
    }
}
