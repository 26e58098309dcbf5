/*
 * Handles the reply to the second wallpaper request, which nests the wanted list two levels deep.
 * It closes the loading dialog, parses the reply into a map on WallpaperTwoActivity, and replaces
 * that map with one nested entry. It then extracts a list from the inner map and stores it on the
 * activity. Finally it binds a WallpaperTwoAdapter built from that list, with an item listener
 * that receives this callback.
 */
package com.dradadex.xk.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.WallpaperTwoAdapter;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public final class WallpaperTwoCallback extends ResponseConverter {
    public final WallpaperTwoActivity activity;

    public WallpaperTwoCallback(WallpaperTwoActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Uses the same decoding steps as the sibling callbacks, with this class's own key and chain
     * constants.
     */
    public static String decode(String str) {
        try {
            int len = str.length() / 2;
            char[] buffer = str.toCharArray();
            byte[] b = new byte[len];
            int offset = 0;
            for (int i = 0; i < len; i++) {
                offset = "0123456789abcdef".indexOf(buffer[i * 2]) << 4;
                offset |= "0123456789abcdef".indexOf(buffer[i * 2 + 1]);
                b[i] = (byte) offset;
            }
            b[0] ^= 0x7a;
            for (int i = 1; i < len; i++) {
                b[i] ^= b[i - 1] ^ 41;
            }
            return new String(b, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onSuccess(Object object) {
        String json = (String) object;
        final WallpaperTwoActivity a = activity;
        UiUtils.loadingDialog.dismiss();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            // The activity map first holds the full reply, which the next lookup reads.
            WallpaperTwoActivity.setMap(a, gson.fromJson(json, type));

            String url = decode("083e3f");
            gson = new Gson();
            json = gson.toJson(WallpaperTwoActivity.getMap(a).get(url));
            type = new TypeToken<HashMap<String, Object>>() {
            }.getType();

            // This overwrites the activity map with the inner object, so after this line getMap no
            // longer returns the full reply.
            WallpaperTwoActivity.setMap(a, gson.fromJson(json, type));

            url = decode("0c3a3e2f34232b24");
            gson = new Gson();
            // The second lookup runs against the inner map stored just above, not against the
            // original reply.
            json = gson.toJson(WallpaperTwoActivity.getMap(a).get(url));
            type = new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType();

            WallpaperTwoActivity.setListmap(a, gson.fromJson(json, type));

            TransitionManager.beginDelayedTransition(a.binding.rv, new AutoTransition());
            WallpaperTwoAdapter wallpaperTwoAdapter = new WallpaperTwoAdapter(WallpaperTwoActivity.getListmap(a));
            wallpaperTwoAdapter.setOnItemClickListener(new ToolsDispatchCallback(18, this));

            a.binding.rv.setAdapter(wallpaperTwoAdapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        UiUtils.loadingDialog.dismiss();
    }
}
