/*
 * Turns a track-details response into the state MediaService needs for playback, then starts the
 * artwork and stream-address fetches. onSuccess parses the JSON into nested maps and stores one of
 * them as the service's info map. It rebuilds the service's text builder from an optional list of
 * timed entries, asks Glide for the artwork and queues a request whose reply goes to
 * MediaUrlCallback. Every key, marker and URL piece comes from decode at run time.
 */
package com.dradadex.xk.music.notification;

import android.support.v4.media.MediaBrowserCompat.MediaItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.app.ArtworkTarget;
import com.dradadex.xk.application.Application;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import network.InternetRequest;

public final class MediaItemCallback extends ResponseConverter {

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decode(String str) {
        try {
            int len = str.length() / 2;
            byte[] buffer = new byte[len];
            char[] char_array = str.toCharArray();
            for (int i = 0; i < len; i++) {
                // Each pair of lowercase hex digits makes one byte, e.g. "af" gives 10 << 4 | 15 =
                // 175; a lone trailing digit is dropped by the halving above.
                short b = (short) ("0123456789abcdef".indexOf(char_array[2 * i]) << 4);
                buffer[i] = (byte) (b | "0123456789abcdef".indexOf(char_array[2 * i + 1]));
            }
            byte step = (byte) 'X', key = (byte) 74;
            buffer[0] ^= key;
            // buffer[i - 1] already holds the decoded previous byte, so the bytes must be decoded
            // left to right.
            for (int i = 1; i < len; i++) buffer[i] = (byte) (buffer[i - 1] ^ buffer[i] ^ step);
            return new String(buffer, "UTF-8");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public final MediaService service;
    public final MediaItem mediaItem;

    public MediaItemCallback(MediaService service, MediaItem mediaItem) {
        super(1);
        this.service = service;
        this.mediaItem = mediaItem;
    }

    @Override
    public void onSuccess(Object object) {
        try {
            String response = (String) object;
            System.out.println(response);
            // Gson reads nested objects into its own map values, so each nested value is written
            // back to JSON and parsed again to get a HashMap. A missing key serializes as null and
            // parses back to null, which the track check below catches.
            HashMap<String, Object> map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            HashMap<String, Object> track = new Gson().fromJson(new Gson().toJson(map.get(MediaItemCallback.decode("2e5d4d4d"))), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            if (track != null) {
                MediaService.setInfoMap(service, new Gson().fromJson(new Gson().toJson(track.get(MediaItemCallback.decode("39445951565f5051"))), new TypeToken<HashMap<String, Object>>() {
                }.getType()));
                // A fresh builder per response keeps text from an earlier track out of this one.
                MediaService.setBuilder(service, new StringBuilder());
                if (!String.valueOf(track.get(MediaItemCallback.decode("264649575d425f"))).equals(MediaItemCallback.decode("24434158"))) {
                    ArrayList<HashMap<String, Object>> book = new Gson().fromJson(new Gson().toJson(track.get(MediaItemCallback.decode("264649575d425f"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // Each entry adds a prefix, its time and a label. The time field is parsed as
                    // a double, cut to whole seconds and scaled to milliseconds, so 83.7 becomes
                    // 83 and then 83000 before formatDuration.
                    if (!book.isEmpty()) for (int i = 0; i < book.size(); i++)
                        MediaService.getBuilder(service).append(MediaItemCallback.decode("11"))
                                .append(UiUtils.formatDuration(Long.parseLong(String.valueOf(((int) Double.parseDouble(String.valueOf(book.get(i).get(MediaItemCallback.decode("3e455c50"))))) * 1000))))
                                .append(MediaItemCallback.decode("64465835")).append(book.get(i).get(MediaItemCallback.decode("265d5f53716d534352"))).append(MediaItemCallback.decode("40"));
                }
                // The artwork URL is read from the info map with one substring swapped before
                // loading, and it is fetched at original size with immediate priority.
                Glide.with(Application.instance).asBitmap().load(String.valueOf(MediaService.getInfoMap(service).get(MediaItemCallback.decode("3a4152"))).replace(MediaItemCallback.decode("65455e5c47"), MediaItemCallback.decode("6543545047"))).override(Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).into(new ArtworkTarget(this, 2));
                // The media id is joined into the query before URLEncoder runs, so its characters
                // are percent-encoded along with the rest.
                new InternetRequest(MediaItemCallback.decode("2244585c124d58195b5a55531f1d465a40191555191a5a55531f051401030e465a40110f14") + URLEncoder.encode(MediaItemCallback.decode("3f5e4e4f17554e1f57524e455e55636e5501554e0e5a4553010e445f445540444f425463664b753342454546464e461d54455a150e465a40110847415e4b4f175142454546464e460d44425f495e000e445f445540444f425463664b753342454546464e3f73455057545b5668533d28467640435f441f174943151059435e4b5a5e00554e0a55514d00065459404b4f5e73725f46064c1c481751544618514547544d1104585a1d0d425602554e0c435501") + mediaItem.getMediaId() + MediaItemCallback.decode("6c0e5a435e454345551c0753455e4b4d491b125b50565f63645501554e1053495b4045410e3246575737125b50565f65625501554e135a53590001534041"), StandardCharsets.UTF_8), null, null).execute().enqueue(new MediaUrlCallback(1));
            }
        } catch (JsonSyntaxException | NullPointerException exception) {
            // A missing info map or field surfaces as a NullPointerException from the lookups
            // above and, like malformed JSON, is only logged. If the info map is missing, the
            // failure comes at the artwork line, so no stream request is made for this item.
            exception.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        exception.printStackTrace();
    }
}
