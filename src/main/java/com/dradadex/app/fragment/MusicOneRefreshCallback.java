/*
 * Refreshes MusicOneFragment's list from a server reply. The body is parsed into a map, and the
 * entry under a decoded key becomes the fragment's list. A new MusicOneAdapter built over that
 * list replaces the one on the RecyclerView, and item clicks go through ToolsDispatchCallback. The
 * refresh layout at the binding's root is closed as succeeded after the swap, and as failed when
 * parsing throws or the request fails.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.activity.tools.ToolsDispatchCallback;
import com.dradadex.xk.adapter.MusicOneAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentMusicOneBinding;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicOneRefreshCallback extends ResponseConverter {
    public final MusicOneFragment fragment;
    public final FragmentMusicOneBinding binding;

    public MusicOneRefreshCallback(MusicOneFragment fragment, FragmentMusicOneBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    // Decodes a hex string whose bytes are XOR-chained.
    public static String decode(String json) {
        try {
            // Only lowercase hex is looked up, two characters per byte. An empty input makes the
            // bytes[0] write throw, and the catch turns that into an empty string.
            int length = json.length() / 2;
            int index = 0;
            char[] chars = json.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos]) << 4 | "0123456789abcdef".indexOf(chars[pos + 1]));
            }
            byte key = (byte) 0x7e;
            bytes[0] = (byte) (bytes[0] ^ 0x6e);
            while (index < length - 1) {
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
        MusicOneFragment fragment = this.fragment;
        FragmentMusicOneBinding binding = this.binding;
        try {
            // A blank body parses to null. The lookup below then throws a NullPointerException,
            // and the refresh is closed as failed.
            HashMap<String, Object> map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // This replaces the stored list rather than appending to it, so each refresh starts
            // the list over.
            MusicOneFragment.setListmap(fragment, (ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(map.get(decode("0f7d6f617b6479"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            // The transition starts before the adapter is set, so the adapter swap that follows is
            // animated.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> stringBaseAdapter = new MusicOneAdapter(MusicOneFragment.getListmap(fragment));
            stringBaseAdapter.setOnItemClickListener(new ToolsDispatchCallback(23, this));
            binding.rv.setAdapter(stringBaseAdapter);
            binding.getRoot().finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            binding.getRoot().finishRefresh(false);
        }
    }

    @Override
    public void onFailure(Exception e) {
        binding.getRoot().finishRefresh(false);
    }
}
