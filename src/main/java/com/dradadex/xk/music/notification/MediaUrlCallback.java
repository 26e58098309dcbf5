/*
 * Takes the reply to the stream request, cuts the stream address out of it and hands that address
 * to the shared MediaPlayer. Preparation is asynchronous, so playback continues in the player's
 * OnPreparedListener, not here.
 */
package com.dradadex.xk.music.notification;

import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.dradadex.xk.application.Application;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.io.IOException;

public final class MediaUrlCallback extends ResponseConverter {

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decode(String str) {
        try {
            int len = str.length() / 2;
            byte[] buffer = new byte[len];
            char[] char_array = str.toCharArray();
            for (int i = 0; i < len; i++) {
                short b = (short) ("0123456789abcdef".indexOf(char_array[2 * i]) << 4);
                buffer[i] = (byte) (b | "0123456789abcdef".indexOf(char_array[2 * i + 1]));
            }
            // Same scheme as the other decode methods, with its own step and key.
            byte step = (byte) 'W', key = (byte) 5;
            buffer[0] ^= key;
            for (int i = 1; i < len; i++) buffer[i] = (byte) (buffer[i - 1] ^ buffer[i] ^ step);
            return new String(buffer, "UTF-8");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public MediaUrlCallback(int type) {
        super(type);
    }

    @Override
    public void onSuccess(Object object) {
        try {
            String response = (String) object;
            MediaPlayer player = MediaService.getPlayer();
            SharedPreferences preferences = Application.sharedPreferences;
            // setDataSource throws IllegalStateException unless the player is idle, so the player
            // is reset to idle first.
            player.reset();
            // The address is the raw text between two decoded markers in the response; no JSON
            // parsing is done on it.
            player.setDataSource(UiUtils.substringBetween(response, MediaUrlCallback.decode("70504906"), MediaUrlCallback.decode("0f")));
            MediaService.getPlayer().prepareAsync();
        } catch (IllegalStateException | IOException exception) {
            // Resetting again on failure leaves the player idle, so the next reset and
            // setDataSource sequence starts from a known state.
            MediaService.getPlayer().reset();
            onFailure(exception);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        exception.printStackTrace();
    }
}
