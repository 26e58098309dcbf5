/*
 * Shows a JSON music list in MusicKgActivity. The response is parsed into a map, and one entry of
 * it is written back to JSON and parsed again as a list of maps. That list is stored on the
 * activity and handed to a MusicKgAdapter with item and more-button listeners. Any exception while
 * parsing or binding is printed, and nothing further is shown.
 */
package com.dradadex.xk.activity.tools;

import android.transition.AutoTransition;
import android.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.app.DispatchCallback;
import com.dradadex.xk.adapter.MusicKgAdapter;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicKgCallback extends ResponseConverter {
    public final MusicKgActivity activity;

    public MusicKgCallback(MusicKgActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override // com.dradadex.download.utils.ResponseConverter
    public final void onSuccess(Object o) {
        String str = (String) o;
        MusicKgActivity musicKgActivity = this.activity;
        UiUtils.loadingDialog.dismiss();
        try {
            // Gson yields nested objects as generic maps and lists, so the re-serialise round trip
            // below is what produces the typed list of maps.
            HashMap hashMap = (HashMap) new Gson().fromJson(str, new TypeToken<HashMap<String, Object>>() {}.getType());
            // If the key is absent, its null value becomes "null" and parses back to null, so the
            // activity's list is set to null.
            MusicKgActivity.setList(musicKgActivity, (ArrayList) new Gson().fromJson(new Gson().toJson(hashMap.get(decode("4b504040"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
            TransitionManager.beginDelayedTransition(musicKgActivity.binding.rv, new AutoTransition());
            MusicKgAdapter baseAdapter = new MusicKgAdapter(MusicKgActivity.getList(musicKgActivity));
            // The item listener is given both this callback and the adapter.
            baseAdapter.setOnItemClickListener(new DispatchCallback(4, this, baseAdapter));
            baseAdapter.setOnMoreClickListener(new androidx.constraintlayout.core.state.ufeafufeb5u62aufedd(15));
            musicKgActivity.binding.rv.setAdapter(baseAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.dradadex.download.utils.ResponseConverter
    public final void onError(Exception exc) {
        exc.printStackTrace();
        UiUtils.loadingDialog.dismiss();
    }

    /**
     * Same hex-and-chained-XOR scheme as the other decoders, with 0x2f for the first byte and 0x55
     * in the chain; it returns an empty string on failure.
     */
    public static String decode(String hex) {
        try {
            byte[] d = new byte[hex.length()/2];
            char[] value = hex.toCharArray();
            for (int i = 0; i < d.length; i++)
                d[i] = (byte) (
                        (("0123456789abcdef".indexOf(value[i * 2]) << 4)
                                | ("0123456789abcdef".indexOf(value[i * 2 + 1]))));
            d[0] = (byte) (d[0] ^ 0x2f);
            for (int i = 1; i < d.length; i++)
                d[i] = (byte) (d[i - 1] ^ d[i] ^ 0x55);
            return new String(d, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
