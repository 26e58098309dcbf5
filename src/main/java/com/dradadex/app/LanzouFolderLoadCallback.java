/*
 * Turns a response string for the folder screen into a list and an adapter. onSuccess parses the
 * JSON with Gson and stores the whole map on the activity. It also stores a typed list taken from
 * one entry, appends the activity's extra items and ends the refresh. Only then does it install an
 * AppListAdapter. One stored boolean preference both chooses between a single-column list and a
 * two-column staggered grid and sets the adapter's mode. onFailure, like a parse failure, only
 * ends the refresh as unsuccessful, so the current adapter stays in place.
 */
package com.dradadex.app;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.AppListAdapter;
import com.dradadex.xk.application.Application;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;

public final class LanzouFolderLoadCallback extends ResponseConverter {

    public final LanzouFolderCallback host;

    public LanzouFolderLoadCallback(LanzouFolderCallback host) {
        super(1);
        this.host = host;
    }

    @Override
    public void onSuccess(Object response) {
        String result = (String) response;
        LanzouFolderActivity activity = host.activity;
        // A parse error or a missing key is logged, the refresh is reported as failed and no
        // adapter is built.
        try {
            LanzouFolderActivity.setFolderMap(activity, new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // Serializing the entry back to JSON and parsing it again converts Gson's untyped
            // value into an ArrayList of maps. A missing entry becomes JSON null, so the stored
            // list is null and the addAll below throws the caught NullPointerException.
            LanzouFolderActivity.setFolderList(activity, new Gson().fromJson(new Gson().toJson(LanzouFolderActivity.getFolderMap(activity).get(decode("604b4756"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            // The extra entries go after the parsed ones, so they always show at the end of the
            // list.
            LanzouFolderActivity.getFolderList(activity).addAll(LanzouFolderActivity.getExtraList(activity));
            activity.binding.srl.finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            activity.binding.srl.finishRefresh(false);
            return;
        }
        AppListAdapter adapter = new AppListAdapter(LanzouFolderActivity.getFolderList(activity));
        // This flag and the layout manager below read the same preference with default false, so
        // with no stored value the adapter and the grid layout are used together.
        adapter.setLinear(Application.sharedPreferences.getBoolean(decode("7d40657f5d515e49"), false));
        adapter.setOnItemClickListener(new androidx.core.view.inputmethod.ufeddu628u640u642_2(5, this));
        if (Application.sharedPreferences.getBoolean(decode("7d40657f5d515e49"), false)) {
            activity.binding.rv.setLayoutManager(new LinearLayoutManager(activity.context));
        } else {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // The staggered grid does not move items to fill gaps.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            activity.binding.rv.setLayoutManager(layoutManager);
        }
        activity.binding.rv.setAdapter(adapter);
    }

    @Override
    public void onFailure(Exception e) {
        this.host.activity.binding.srl.finishRefresh(false);
    }

    // Hex-decodes the input and undoes a chained XOR with a fixed key.
    public static String decode(String hex) {
        try {
            int len = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                data[i] = (byte) (high | low);
            }
            byte key = 0x5A;
            // Only the first byte uses 0x14 instead of the key 0x5A. Each later byte is XORed with
            // the already decoded previous byte; for example, a raw 0x20 after a decoded 0x61
            // gives 0x20^0x61^0x5A = 0x1B.
            data[0] = (byte) (data[0] ^ 0x14);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
