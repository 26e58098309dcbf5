/*
 * Handles the response for one more page of avatars. The JSON text is parsed with Gson, and two
 * nested values are pulled out in turn. The resulting page is appended to the fragment's list
 * before the RecyclerView is told about the new rows. The fragment's dataMap and list fields are
 * shared state reached through its static accessors, and the refresh layout's load-more is closed
 * as succeeded or failed on every path.
 */
package com.dradadex.app.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.databinding.FragmentAvatarBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class AvatarLoadCallback2 extends com.dradadex.download.utils.ResponseConverter {
    public final FragmentAvatarBinding avatarBinding;
    public final AvatarFragament avatarFragment;

    /**
     * Turns a lowercase-hex string into text. Each character pair becomes one byte, so the pair
     * "a3" gives (10 << 4) | 3 = 163. The first byte is XORed with a fixed constant, and each
     * later byte with the already decoded byte before it and with key. The bytes are then read as
     * UTF-8. Any exception, including the data[0] access on input shorter than two characters, is
     * printed and yields an empty string.
     */
    public static String decode(String encodedText) {
        try {
            int len = encodedText.length() / 2;
            byte[] data = new byte[len];
            char[] encodedArray = encodedText.toCharArray();

            // Reverse the hexadecimal encoding
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("0123456789abcdef".indexOf(encodedArray[i * 2]) << 4)
                        | "0123456789abcdef".indexOf(encodedArray[i * 2 + 1]));
            }

            // Reverse the XOR encryption
            byte key = (byte) 0x3C;

            data[0] = (byte) (data[0] ^ 0x74);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public AvatarLoadCallback2(AvatarFragament avatarFragament, FragmentAvatarBinding fragmentAvatarBinding) {
        super(1);
        this.avatarFragment = avatarFragament;
        this.avatarBinding = fragmentAvatarBinding;
    }

    @Override
    public final void onSuccess(Object obj) {
        String access = (String) obj;
        AvatarFragament avatarFragament = this.avatarFragment;
        FragmentAvatarBinding fragmentAvatarBinding = this.avatarBinding;

        try {
            // dataMap first holds the whole response and is then replaced by one nested object.
            // Serializing that value with toJson and parsing it again with a type token converts
            // Gson's generic result into the declared HashMap or ArrayList type.
            AvatarFragament.setDataMap(avatarFragament, (HashMap) new Gson().fromJson(access, new AvatarFragament$2$1().getType()));
            AvatarFragament.setDataMap(avatarFragament, (HashMap) new Gson().fromJson(new Gson().toJson(AvatarFragament.getDataMap(avatarFragament).get(decode("062b2a"))), new AvatarFragament$2$2().getType()));
            AvatarFragament.setListmap1(avatarFragament, (ArrayList) new Gson().fromJson(new Gson().toJson(AvatarFragament.getDataMap(avatarFragament).get(decode("152b2b29292f"))), new AvatarFragament$2$3().getType()));

            AvatarFragament.getListmap(avatarFragament).addAll(AvatarFragament.getListmap1(avatarFragament));
            TransitionManager.beginDelayedTransition(fragmentAvatarBinding.rv, new AutoTransition());
            RecyclerView.Adapter<?> adapter = fragmentAvatarBinding.rv.getAdapter();
            // If the list has no adapter, this throws after the page has already been appended,
            // and the catch reports the load as failed.
            Objects.requireNonNull(adapter);
            // The inserted range starts at the old list size. With 20 rows shown and a page of 10,
            // the list grows to 30 and rows 20 to 29 are announced.
            adapter.notifyItemRangeInserted(AvatarFragament.getListmap(avatarFragament).size() - AvatarFragament.getListmap1(avatarFragament).size(), AvatarFragament.getListmap1(avatarFragament).size());
            fragmentAvatarBinding.srl.finishLoadMore(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            fragmentAvatarBinding.srl.finishLoadMore(false);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        this.avatarBinding.srl.finishLoadMore(false);
    }
}
