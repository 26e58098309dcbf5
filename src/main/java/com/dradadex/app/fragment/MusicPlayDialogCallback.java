/*
 * Answers a request for one track's playback details by opening a bottom-sheet player. The type
 * chooses the caller: 0 treats the stored object as MusicOneFragment, and any other value treats
 * it as a MusicTwoCallback and uses its MusicTwoFragment. Both branches close the shared loading
 * dialog, parse the reply and show a styled dialog. They fill its title and subtitle from the
 * clicked row's map and point the fragment's MediaPlayer at an address read from the reply. Each
 * branch reads its keys through its own decoder: decode for type 0, decryptText otherwise.
 */
package com.dradadex.app.fragment;

import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.rjk.R;
import com.dradadex.app.DialogButtonClickListener;
import com.dradadex.app.DialogShowListener;
import com.dradadex.xk.activity.tools.DialogDismissListener;
import com.dradadex.xk.activity.tools.MediaPreparedListener;
import com.dradadex.xk.databinding.DialogMusicPlayBinding;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class MusicPlayDialogCallback extends ResponseConverter {
    /**
     * 0 selects the MusicOneFragment path and every other value the MusicTwoCallback path, in both
     * onSuccess and onFailure.
     */
    public final int type;
    /**
     * Its class must match type, because onSuccess casts it without checking.
     */
    public final Object fragment;
    /**
     * The row the user picked; it supplies the dialog's title and subtitle, while the reply
     * supplies only the media address.
     */
    public final HashMap map;

    public MusicPlayDialogCallback(Object fragment, HashMap map, int type) {
        super(1);
        this.type = type;
        this.fragment = fragment;
        this.map = map;
    }

    // Decodes a hex string whose bytes are XOR-chained.
    public static String decryptText(String json) {
        try {
            // An odd-length input ignores its last character. An empty input throws on bytes[0]
            // and yields an empty string.
            int length = json.length() / 2;
            int index = 0;
            char[] chars = json.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos]) << 4 | "0123456789abcdef".indexOf(chars[pos + 1]));
            }
            byte key = (byte) 0x42;
            bytes[0] = (byte) (bytes[0] ^ 0x04);
            // Each step XORs with the byte just decoded, so the loop must run front to back.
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

    // Decodes a hex string whose bytes are XOR-chained.
    public static String decode(String json) {
        try {
            // Same scheme as decryptText with different key bytes, so a string encoded for one
            // decoder cannot be read by the other.
            int length = json.length() / 2;
            int index = 0;
            char[] chars = json.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos]) << 4 | "0123456789abcdef".indexOf(chars[pos + 1]));
            }
            byte key = (byte) 0x6a;
            bytes[0] = (byte) (bytes[0] ^ 0x38);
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
        switch (type) {
            case 0: {
                String json = (String) object;
                HashMap map = this.map;
                MusicOneFragment fragment = (MusicOneFragment) this.fragment;
                // Dismissed before parsing, so the spinner closes even when the reply is
                // malformed.
                UiUtils.loadingDialog.dismiss();
                try {

                    HashMap<String, Object> resultInfo = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // A JsonSyntaxException skips the dialog entirely. A blank body parses to null
                    // and fails only at the media lookup, after the dialog is already shown.
                    DialogMusicPlayBinding binding = DialogMusicPlayBinding.inflate(LayoutInflater.from(fragment.context));
                    BottomSheetDialog dialog = new BottomSheetDialog(fragment.context, R.style.BottomSheetEdit);
                    dialog.setContentView(binding.getRoot());
                    dialog.setOnShowListener(new DialogShowListener(this, dialog, binding, 5));
                    dialog.setOnDismissListener(new DialogDismissListener(3, this));
                    dialog.show();
                    dialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
                    // Only the top two corners are rounded, 24 each; the bottom two stay at 0.
                    UiUtils.setCornerRadii(fragment.context, binding.getRoot(), 24, 24, 0, 0);
                    binding.title.setText(String.valueOf(map.get(decode("4b766b6343456662"))));
                    binding.subTitle.setText(String.valueOf(map.get(decode("59796c77706d"))));
                    MusicOneFragment.setSeekBar(fragment, binding.seekbar);
                    try {
                        // reset returns the shared player to its idle state, which setDataSource
                        // requires, and drops whatever track was loaded before.
                        MusicOneFragment.getMediaPlayer(fragment).reset();
                        MusicOneFragment.getMediaPlayer(fragment).setDataSource(String.valueOf(resultInfo.get(decode("4d6d74"))));
                        // prepareAsync returns at once. The prepared callback goes to
                        // MediaPreparedListener, and the end of the track hands the dialog to
                        // MediaCompletionListener.
                        MusicOneFragment.getMediaPlayer(fragment).prepareAsync();
                        MusicOneFragment.getMediaPlayer(fragment).setOnPreparedListener(new MediaPreparedListener(5, this));
                        MusicOneFragment.getMediaPlayer(fragment).setOnCompletionListener(new MediaCompletionListener(dialog, 0));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    binding.button1.setOnClickListener(new DialogButtonClickListener(dialog, 4));
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                String json = (String) object;
                HashMap map = this.map;
                // Here the stored object is the MusicTwoCallback, and the fragment is reached
                // through it.
                MusicTwoCallback musicTwoCallback = (MusicTwoCallback) fragment;
                UiUtils.loadingDialog.dismiss();
                try {
                    HashMap<String, Object> observer = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    MusicTwoFragment fragment = musicTwoCallback.fragment;
                    DialogMusicPlayBinding binding = DialogMusicPlayBinding.inflate(LayoutInflater.from(fragment.context));
                    BottomSheetDialog dialog = new BottomSheetDialog(fragment.context, R.style.BottomSheetEdit);
                    dialog.setContentView(binding.getRoot());
                    dialog.setOnShowListener(new DialogShowListener(this, dialog, binding, 6));
                    dialog.setOnDismissListener(new DialogDismissListener(4, this));
                    dialog.show();
                    dialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
                    UiUtils.setCornerRadii(fragment.context, binding.getRoot(), 24, 24, 0, 0);
                    binding.title.setText(String.valueOf(map.get(decryptText("6a4d4e4a"))));
                    // The subtitle value is a list of strings read back through Gson and shown via
                    // Arrays.toString, so entries x and y appear as [x, y]. A missing key gives a
                    // null list and a NullPointerException after the dialog is already shown.
                    ArrayList<String> listmap = new Gson().fromJson(new Gson().toJson(map.get(decryptText("6551445f5845"))), new TypeToken<ArrayList<String>>() {
                    }.getType());
                    binding.subTitle.setText(Arrays.toString(listmap.toArray(new String[0])));
                    MusicTwoFragment.setSeekBar(fragment, binding.seekbar);
                    try {
                        MusicTwoFragment.getMediaPlayer(fragment).reset();
                        // A blank reply parses to null and throws here, which skips the player
                        // listeners and the close button.
                        MusicTwoFragment.getMediaPlayer(fragment).setDataSource(String.valueOf(observer.get(decryptText("695a445848"))));
                        MusicTwoFragment.getMediaPlayer(fragment).prepareAsync();
                        MusicTwoFragment.getMediaPlayer(fragment).setOnPreparedListener(new MediaPreparedListener(6, this));
                        MusicTwoFragment.getMediaPlayer(fragment).setOnCompletionListener(new MediaCompletionListener(dialog, 1));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    binding.button1.setOnClickListener(new DialogButtonClickListener(dialog, 5));
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Both branches only close the loading dialog; a failed request opens no player and shows
        // no error view.
        switch (type) {
            case 0: {
                UiUtils.loadingDialog.dismiss();
                break;
            }
            default: {
                UiUtils.loadingDialog.dismiss();
                break;
            }
        }
    }
}
