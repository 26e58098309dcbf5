/*
 * Handles the JSON response for a single track. onSuccess parses the body, reads text fields and
 * two URLs from a nested object, and shows the titles and cover image. It then loads the audio
 * into the activity's shared player, reached through MusicNeteaseActivity.getPlayer. The player is
 * reset, given the URL, prepared asynchronously, and made to loop by restarting on completion. The
 * play area toggles playback and the cover rotation together. The status view leaves loading when
 * preparation finishes or when any step throws, while onError only logs and closes the loading
 * dialog.
 */
package com.dradadex.xk.activity.tools;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.util.HashMap;

import transition.ImageTransition;

// 音乐页面网络请求回调
public final class MusicNeteaseCallback extends ResponseConverter {

    public final MusicNeteaseActivity activity;

    public MusicNeteaseCallback(MusicNeteaseActivity activity) {
        super(1);
        this.activity = activity;
    }

    // 获取解码数据
    public static String decode(String hex) {
        try {
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] decoded = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(hexChars[pos]) << 4;
                int low = "0123456789abcdef".indexOf(hexChars[pos + 1]);
                decoded[i] = (byte) (high | low);
            }
            // Hex pairs become bytes, which are then unchained by XOR with the previous decoded
            // byte and a constant; any failure, such as empty input, returns an empty string.
            byte prev = (byte) (decoded[0] ^ 0x3e);
            decoded[0] = prev;
            for (int j = 1; j < length; j++) {
                prev = (byte) (decoded[j] ^ prev ^ 0x44);
                decoded[j] = prev;
            }
            return new String(decoded, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onSuccess(Object o) {
        String body = (String) o;
        UiUtils.loadingDialog.dismiss();
        try {
            HashMap map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Serializing the nested value and parsing it again yields a HashMap, since Gson
            // returns nested objects as its own map type.
            HashMap data = new Gson().fromJson(new Gson().toJson(map.get(decode("5a415151"))), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // String.valueOf means a missing field becomes the text "null" rather than null.
            String params = String.valueOf(data.get(decode("4d58454d")));
            String name = String.valueOf(data.get(decode("4d5e434d4653")));
            String picUrl = String.valueOf(data.get(decode("5d485d5753")));
            String musicUrl = String.valueOf(data.get(decode("4b435a")));
            String.valueOf(data.get(decode("525a55")));
            activity.binding.nameOne.setText(params);
            activity.binding.nameTwo.setText(name);
            // 加载图片
            Glide.with(activity.context)
                    .load(picUrl)
                    .centerCrop()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .priority(Priority.IMMEDIATE)
                    .transition(GenericTransitionOptions.with(new ImageTransition()))
                    .into(activity.binding.icon);
            // reset returns the player to the idle state that setDataSource requires, so a
            // previous track can be replaced.
            MusicNeteaseActivity.getPlayer(activity).reset();
            MusicNeteaseActivity.getPlayer(activity).setDataSource(musicUrl);
            MusicNeteaseActivity.getPlayer(activity).prepareAsync();
            // Content is shown only once the player reports that it is prepared.
            MusicNeteaseActivity.getPlayer(activity).setOnPreparedListener(mp -> activity.binding.multipleStatusView.showContent());
            MusicNeteaseActivity.getPlayer(activity).setOnCompletionListener(mp -> {
                // Rewinding and then starting again loops the track.
                MusicNeteaseActivity.getPlayer(activity).seekTo(0);
                MusicNeteaseActivity.getPlayer(activity).start();
            });
            activity.binding.downCard.setOnClickListener(v -> {
            });
            activity.binding.playLayout.setOnClickListener(v -> {
                // Playback and the cover's rotation are switched together, so they stay in step.
                if (MusicNeteaseActivity.getPlayer(activity).isPlaying()) {
                    MusicNeteaseActivity.getPlayer(activity).pause();
                    activity.binding.icon.pauseRotate();
                } else {
                    MusicNeteaseActivity.getPlayer(activity).start();
                    activity.binding.icon.startRotate();
                }
            });
        } catch (Exception e) {
            // Catches every Exception, including setDataSource's IOException; the status view then
            // leaves its loading state.
            e.printStackTrace();
            activity.binding.multipleStatusView.showContent();
        }
    }

    @Override
    public final void onError(Exception e) {
        // The status view is not touched here, so it stays in whatever state it was in.
        e.printStackTrace();
        UiUtils.loadingDialog.dismiss();
    }
}
