/*
 * Handles a dictionary lookup response for the DictionaryActivity reached through the
 * ResultCallback's owner. On success it dismisses the shared loading dialog and empties the
 * activity's map and list. It then unwraps the JSON two levels deep, and if every level is present
 * it shows the single resulting map as one row in the activity's RecyclerView. On error it only
 * dismisses the dialog.
 */
package com.dradadex.xk.activity.tools;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.DictionaryAdapter;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.util.HashMap;

public final class DictionaryCallback extends ResponseConverter {
    public static final int DEFAULT_TAB_INDEX = 0;
    public final ResultCallback parent;

    public DictionaryCallback(ResultCallback resultCallback) {
        super(1);
        parent = resultCallback;
    }

    @Override
    public final void onSuccess(Object o) {
        String str = (String) o;
        UiUtils.loadingDialog.dismiss();
        // The owner is cast without a check, so this callback only works for a ResultCallback
        // whose owner is a DictionaryActivity.
        DictionaryActivity dictionaryActivity = (DictionaryActivity) parent.owner;
        try {
            DictionaryActivity.getMap(dictionaryActivity).clear();
            DictionaryActivity.getListmap(dictionaryActivity).clear();
            // Old rows are cleared and the adapter is told at once. A lookup that stops early
            // below then leaves an empty list on screen, not the previous result.
            if (dictionaryActivity.binding.rv.getAdapter() != null) {
                dictionaryActivity.binding.rv.getAdapter().notifyDataSetChanged();
            }
            // Parsing goes in three steps. Each nested value is written back to JSON with Gson and
            // parsed again, so it comes out as a HashMap. If a key is missing, Gson turns null
            // into "null" and back into null. A null map is replaced by an empty one and no row
            // is shown.
            DictionaryActivity.setMap(dictionaryActivity, new Gson().fromJson(str, new TypeToken<HashMap<String, Object>>() {}.getType()));
            if (!hasMap(dictionaryActivity)) return;
            DictionaryActivity.setMap(dictionaryActivity, new Gson().fromJson(new Gson().toJson(DictionaryActivity.getMap(dictionaryActivity).get(decode("5e362626"))), new TypeToken<HashMap<String, Object>>() {}.getType()));
            if (!hasMap(dictionaryActivity)) return;
            DictionaryActivity.setMap(dictionaryActivity, new Gson().fromJson(new Gson().toJson(DictionaryActivity.getMap(dictionaryActivity).get(decode("583d303b"))), new TypeToken<HashMap<String, Object>>() {}.getType()));
            if (!hasMap(dictionaryActivity)) return;
            // The list holds just this one entry, because it was cleared above.
            DictionaryActivity.getListmap(dictionaryActivity).add(DictionaryActivity.getMap(dictionaryActivity));
            // Starting the transition before the visibility and adapter changes lets those changes
            // animate.
            TransitionManager.beginDelayedTransition(dictionaryActivity.binding.getRoot(), new AutoTransition());
            dictionaryActivity.binding.rv.setVisibility(View.VISIBLE);
            DictionaryAdapter dictionaryAdapter = new DictionaryAdapter(DictionaryActivity.getListmap(dictionaryActivity));
            // A new adapter is made for each response and gets a listener built around this
            // callback.
            dictionaryAdapter.setmOnItemClickListener(new androidx.core.view.inputmethod.ufeddu628u640u642_2(12, this));
            dictionaryActivity.binding.rv.setAdapter(dictionaryAdapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception exc) {
        UiUtils.loadingDialog.dismiss();
    }

    /**
     * Returns whether the activity's map is non-null. When it is null, an empty HashMap is stored
     * first, so the clear() at the start of the next response never meets null.
     */
    private static boolean hasMap(DictionaryActivity activity) {
        if (DictionaryActivity.getMap(activity) != null) return true;
        DictionaryActivity.setMap(activity, new HashMap<>());
        return false;
    }

    /**
     * Same hex-and-chained-XOR scheme as the other decoders here, with 0x3A for the first byte and
     * 0x33 in the chain; it returns an empty string on failure.
     */
    public static String decode(String hex) {
        try {
            byte[] d = new byte[hex.length()/2];
            char[] value = hex.toCharArray();
            for (int i = 0; i < d.length; i++)
                d[i] = (byte) (
                        (("0123456789abcdef".indexOf(value[i * 2]) << 4)
                                | ("0123456789abcdef".indexOf(value[i * 2 + 1]))));
            d[0] = (byte) (d[0] ^ 0x3A);
            for (int i = 1; i < d.length; i++)
                d[i] = (byte) (d[i - 1] ^ d[i] ^ 0x33);
            return new String(d, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
