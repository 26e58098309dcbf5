/*
 * Handles a load-more reply for WallFragment. The JSON body is parsed, the object under one
 * decoded key replaces the fragment's map, and the array under a second key becomes newItems,
 * which are appended to items. The existing rv adapter is told only about the inserted range, and
 * srl's load-more ends as succeeded. It ends as failed on a parse error, a null value, or a failed
 * request.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.FragmentWallBinding;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class WallPageCallback extends ResponseConverter {

    public final WallFragment wallFragment;

    public final FragmentWallBinding wallBinding;

    public WallPageCallback(WallFragment wallFragment, FragmentWallBinding wallBinding) {
        super(1);
        this.wallFragment = wallFragment;
        this.wallBinding = wallBinding;
    }

    @Override
    public final void onSuccess(Object result) {
        String data = (String) result;
        try {
            WallFragment.setMap(wallFragment, new Gson().fromJson(data, new TypeToken<HashMap<String, Object>>(){}.getType()));
            // The map field is reused: it first holds the whole body, then the nested object.
            WallFragment.setMap(wallFragment, new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment).get(decode("241312"))), new TypeToken<HashMap<String, Object>>(){}.getType()));
            // A missing key gives null here, and the addAll below then throws
            // NullPointerException, which the catch handles.
            WallFragment.setNewItems(wallFragment, new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment).get(decode("211209041815151113"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()));
            WallFragment.getItems(wallFragment).addAll(WallFragment.getNewItems(wallFragment));
            TransitionManager.beginDelayedTransition(wallBinding.rv, new AutoTransition());
            // The inserted range starts at the old size. For example, 30 items after adding 10 new
            // ones gives start 20 and count 10. This relies on the adapter being backed by the
            // same items list.
            Objects.requireNonNull(wallBinding.rv.getAdapter()).notifyItemRangeInserted(WallFragment.getItems(wallFragment).size() - WallFragment.getNewItems(wallFragment).size(), WallFragment.getNewItems(wallFragment).size());
            wallBinding.srl.finishLoadMore(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            wallBinding.srl.finishLoadMore(false);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        wallBinding.srl.finishLoadMore(false);
    }

    // Decodes a hex string that was chain-xored with a fixed key
    public static String decode(String hex) {
        try {
            final String HEX = "0123456789abcdef";
            // Two lowercase hex digits per byte; for example, "12" gives 1<<4|2 = 18. An odd final
            // digit is dropped.
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] buf = new byte[len];
            int i, j;
            for(i = j = 0; i < len; i++, j+=2) {
                buf[i] = (byte) (HEX.indexOf(chars[j]) << 4 | HEX.indexOf(chars[j+1]));
            }
            byte k = 0x4;
            // The first byte is xored with 0x56 alone. Each later byte is xored with k and with
            // the previous decoded byte.
            buf[0] = (byte)(buf[0] ^ 0x56);
            for (int l = 1; l < buf.length; l++) {
                buf[l] = (byte)(buf[l] ^ buf[l-1] ^ k);
            }
            return new String(buf, "UTF-8");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
