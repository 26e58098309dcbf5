/*
 * Handles the reply to an AppListFragment list load. The body is parsed with Gson into a map
 * stored on the fragment. The entry under a decoded key is read back as a list of maps and
 * appended to the fragment's running list, and the swipe-refresh layout is closed as succeeded or
 * failed. Either way a runnable then goes to the activity's UI thread: AppListUpdateTask after a
 * reply, ErrorUiRunnable after a failed request.
 */
package com.dradadex.app.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.FragmentAppListBinding;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppListLoadCallback extends ResponseConverter {

    public final AppListLoadCallback2 holder;

    public AppListLoadCallback(AppListLoadCallback2 holder) {
        super(1);
        this.holder = holder;
    }

    // Decodes a hex string whose bytes are XOR-chained.
    public static String decode(String json) {
        try {
            // Two hex characters make one byte, so an odd trailing character is dropped. Only
            // lowercase hex is looked up. An empty input gives a zero-length array, the write to
            // bytes[0] throws, and the catch returns an empty string.
            int length = json.length() / 2;
            int index = 0;
            char[] chars = json.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos]) << 4 | "0123456789abcdef".indexOf(chars[pos + 1]));
            }
            byte key = (byte) 0x2d;
            bytes[0] = (byte) (bytes[0] ^ 0x78);
            while (index < length - 1) {
                // Each byte is XORed with its already decoded predecessor, not the raw one, so the
                // loop must run front to back.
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
        AppListFragment fragment = holder.fragment;
        FragmentAppListBinding binding = holder.binding;
        try {
            // The panels are swapped before parsing, so the list view stays shown even when the
            // body fails to parse.
            binding.layout.setVisibility(View.GONE);
            binding.rv.setVisibility(View.VISIBLE);
            AppListFragment.setMap(fragment, (HashMap) new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // If the key is absent, Gson writes the null as the text null and reads it back as a
            // null list. addAll then throws a NullPointerException and the refresh ends as failed.
            AppListFragment.setList(fragment, (ArrayList) new Gson().fromJson(new Gson().toJson(AppListFragment.getMap(fragment).get(decode("0c3c3021"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            AppListFragment.getListmap(fragment).addAll(AppListFragment.getList(fragment));
            binding.srl.finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            binding.srl.finishRefresh(false);
        }
        // This runs whether or not parsing succeeded.
        fragment.context.runOnUiThread(new AppListUpdateTask(0, this, binding));
    }

    @Override
    public void onFailure(Exception e) {
        holder.fragment.context.runOnUiThread(new ErrorUiRunnable(holder.binding, 1));
    }
}
