/*
 * Handles the reply to the playlist request started by MusicPlayListAdapter's header row. The JSON
 * body is parsed into a map, and a nested array is pulled out of the first element of one of its
 * values. The resulting maps feed a new MusicPlayListTwoAdapter, which is set on the header's
 * RecyclerView. Request errors and parse errors both leave the header unchanged.
 */
package com.dradadex.xk.music.adapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicHeaderBinding;
import com.dradadex.app.fragment.CallbackRouter;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;

public final class PlayListCallback extends ResponseConverter {
    public final MusicPlayListAdapter adapter;

    /**
     * This is the header binding whose rv receives the parsed list, kept from the bind call that
     * created this callback.
     */
    public final ItemMusicHeaderBinding binding;

    public PlayListCallback(MusicPlayListAdapter adapter, ItemMusicHeaderBinding binding) {
        super(1);
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public final void onError(Exception e) {
    }

    /**
     * Turns pairs of characters into bytes the same way the adapters do, but uses a fixed chain
     * key of 0x0f and applies 0x2e to the first byte. Each later byte is XORed with the previous
     * decoded byte.
     */
    public static String decode(String key) {
        try {
            int length = key.length() / 2;
            char[] chars = key.toCharArray();
            byte[] data = new byte[length];

            for (int i = 0; i < length; ++i) {
                data[i] = (byte)(("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }

            byte keyByte = (byte) (0x0f);

            byte previous = (byte) (data[0] ^ 0x2e);
            data[0] = previous;

            for (int i = 1; i < length; ++i) {
                byte current = (byte) (data[i] ^ previous ^ keyByte);
                data[i] = current;
                previous = current;
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    @Override
    public final void onSuccess(Object body) {
        ArrayList<HashMap<String,Object>> list;
        try {
            HashMap<String, Object> hash = new Gson().fromJson((String)body, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Writing the value back to JSON and parsing it again converts the generic objects
            // Gson built for the nested array into the HashMap element type the adapters take.
            ArrayList<HashMap<String, Object>> data = new Gson().fromJson(new Gson().toJson(hash.get(decode(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());

            // Only the first element is used, so an empty array throws IndexOutOfBoundsException,
            // which the catch turns into a silent return.
            list = new Gson().fromJson(new Gson().toJson(data.get(0).get(decode(""))),new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        } catch (RuntimeException e) {
            // A reply that is not JSON or lacks a key is ignored, as MusicFragmentCallback does.
            return;
        }
        // An absent nested value serializes as "null", and Gson parses that back to null, which
        // ends up here.
        if (list == null) {
            return;
        }
        MusicPlayListTwoAdapter adapter = new MusicPlayListTwoAdapter(list);
        BaseAdapter baseAdapter = adapter;
        baseAdapter.setOnItemClickListener(new CallbackRouter(4, this));
        ItemMusicHeaderBinding headerBinding = this.binding;
        // This lets the list keep up to 99 off-screen row views before they go to the recycled
        // pool.
        headerBinding.rv.setItemViewCacheSize(99);
        headerBinding.rv.setAdapter(baseAdapter);
    }


}
