/*
 * Handles the reply to the music search request. It closes the loading dialog, parses the JSON,
 * extracts one entry as a list of maps, and stores that list on MusicQqActivity. It then builds a
 * MusicQqAdapter from the stored list and wires two listeners onto it: one for item clicks, which
 * is also given the adapter, and one for the "more" action. Any exception during parsing or
 * binding is printed, and the screen is left as it was.
 */
package com.dradadex.xk.activity.tools;

import android.transition.AutoTransition;
import android.transition.TransitionManager;

import androidx.core.view.inputmethod.ufeddu628u640u642_2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.app.DispatchCallback;
import com.dradadex.xk.adapter.MusicQqAdapter;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public final class MusicQqCallback extends ResponseConverter {
    public final MusicQqActivity activity;

    public MusicQqCallback(MusicQqActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Uses the same decoding steps as the other callbacks, with this class's own first-byte key
     * and chain constant.
     */
    public static String decode(String str) {
        try {
            int len = str.length() / 2;
            char[] buffer = str.toCharArray();
            byte[] b = new byte[len];
            int offset = 0;
            for (int i = 0; i < len; i++) {
                offset = "0123456789abcdef".indexOf(buffer[i*2]) << 4;
                offset |= "0123456789abcdef".indexOf(buffer[i * 2 + 1]);
                b[i] = (byte) offset;
            }
            b[0] ^= 0x68;
            for (int i = 1; i < len; i++) {
                b[i] ^= b[i - 1] ^ 48;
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
        final MusicQqActivity a = activity;
        // Dismissed first, so the dialog closes even when the parse below throws.
        UiUtils.loadingDialog.dismiss();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
            HashMap<String, Object> map = gson.fromJson(json, type);
            String url = decode("0c352525");
            gson = new Gson();
            json = gson.toJson(map.get(url));
            type = new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType();

            MusicQqActivity.setList(a, gson.fromJson(json, type));

            // This uses the framework android.transition classes, not the androidx ones the other
            // callbacks use.
            TransitionManager.beginDelayedTransition(a.binding.rv, new AutoTransition());
            MusicQqAdapter musicQqAdapter = new MusicQqAdapter(MusicQqActivity.getList(a));
            // The item listener receives the adapter as well as this callback.
            musicQqAdapter.setOnItemClickListener(new DispatchCallback(6,this, musicQqAdapter));
            musicQqAdapter.setOnMoreClickListener(new ufeddu628u640u642_2(26, this));
            a.binding.rv.setAdapter(musicQqAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        // A failed request is printed before the dialog is closed.
        e.printStackTrace();
        UiUtils.loadingDialog.dismiss();
    }
}
