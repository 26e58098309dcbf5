/*
 * Handles the reply to a music lookup for MusicQqActivity. On success it dismisses the loading
 * dialog, parses the JSON text into a map, and stores one nested object as the activity's music
 * data. It then shows two names and a round-cropped icon and loads the audio address into the
 * activity's player. Next it sets the player's prepared and completion listeners and two click
 * listeners, each given this callback so they can reach the activity. Field names are held as hex
 * strings and turned into text by decode, and a failure while handling the reply shows an alert
 * with the exception text.
 */
package com.dradadex.xk.activity.tools;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.util.HashMap;

public final class MusicQqResponseCallback extends ResponseConverter{
    public final MusicQqActivity activity;

    public MusicQqResponseCallback(final MusicQqActivity activity) {
        super(1);
        this.activity = activity;
    }

    // Decodes a hex-encoded, XOR-chained string
    public static String decode(String encoded) {
        // length is half the input, so a trailing odd character is ignored, and only lowercase hex
        // digits are in the lookup string. The first byte is XORed with 6 and each later byte with
        // the previous output and 20. An empty input fails at bytes[0] and returns an empty
        // string.
        try {
            int length = encoded.length() / 2;
            char[] hexChars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int high = "0123456789abcdef".indexOf(hexChars[index]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hexChars[index + 1]) | high);
            }
            byte key = (byte) 20;
            byte current = (byte) (bytes[0] ^ 6);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ key);
                bytes[i] = current;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(final Object result) {
        String response = (String) result;
        // The dialog is dismissed before parsing, so it closes even when the reply cannot be read.
        UiUtils.loadingDialog.dismiss();
        try {
            System.out.println(response);
            HashMap<String, Object> responseMap = (HashMap<String, Object>) new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
            // The nested value is written back to JSON and parsed again so that it is held as a
            // HashMap of its own.
            MusicQqActivity.setMusicData(activity, new Gson().fromJson(new Gson().toJson(responseMap.get(decode("62110101"))), new TypeToken<HashMap<String, Object>>(){}.getType()));
            String nameOne = String.valueOf(MusicQqActivity.getMusicData(activity).get(decode("7508151d")));
            String nameTwo = String.valueOf(MusicQqActivity.getMusicData(activity).get(decode("750e131d1603")));
            String iconUrl = String.valueOf(MusicQqActivity.getMusicData(activity).get(decode("65180d0703")));
            String audioUrl = String.valueOf(MusicQqActivity.getMusicData(activity).get(decode("73130a")));
            String.valueOf(MusicQqActivity.getMusicData(activity).get(decode("6a011f0f1e")));
            activity.binding.nameOne.setText(nameOne);
            activity.binding.nameTwo.setText(nameTwo);
            // Integer.MIN_VALUE is Glide's marker for loading at the original size. The CircleCrop
            // transform makes the icon round.
            Glide.with(activity.context).load(iconUrl).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(activity.binding.icon);
            // reset puts the player back in its idle state, which MediaPlayer needs before
            // setDataSource when it already held a source. prepareAsync loads the stream without
            // blocking this thread.
            MusicQqActivity.getPlayer(activity).reset();
            MusicQqActivity.getPlayer(activity).setDataSource(audioUrl);
            MusicQqActivity.getPlayer(activity).prepareAsync();
            MusicQqActivity.getPlayer(activity).setOnPreparedListener(new MediaPreparedListener(4, this));
            MusicQqActivity.getPlayer(activity).setOnCompletionListener(new MusicCompletionListener(2, this));
            activity.binding.downCard.setOnClickListener(new MusicQqClickListener(this, 0));
            activity.binding.playLayout.setOnClickListener(new MusicQqClickListener(this, 1));
        }
        catch (Exception e) {
            e.printStackTrace();
            // The alert has an empty title and the exception text, so both parse errors and player
            // errors reach the user.
            UiUtils.showAlertDialog(activity.context, "", e.toString());
        }
    }

    @Override
    public final void onError(final Exception e) {
        e.printStackTrace();
        // Request errors only close the dialog. Nothing is shown to the user.
        UiUtils.loadingDialog.dismiss();
    }
}
