/*
 * Mirrors a media session's state into MusicActivity's views. onMetadataChanged reads text, bitmap
 * and long values from the metadata under keys from decryptString, fills the main and bottom-sheet
 * views, and sends a transformed copy of the bitmap through Glide into the background image. It
 * also rebinds the buttons and resets the seekbar range and listeners for the new track.
 * onPlaybackStateChanged switches the play/pause icons and posts or removes the activity's
 * handler-driven updater. Each method returns early on a null argument.
 */
package com.dradadex.xk.music.activity;

import android.graphics.Bitmap;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dradadex.download.utils.UiUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.dradadex.rjk.R;
import com.dradadex.xk.ActionClickListener;
import com.dradadex.xk.databinding.ActivityMusicBinding;
import com.dradadex.xk.fragment.ListClickListener;
import com.dradadex.xk.fragment.ViewClickListener;

import me.wcy.lrcview.LrcView;

import controls.NextClickListener;
import controls.PrevClickListener;

public final class MusicControllerCallback extends MediaControllerCompat.Callback {
   public final MusicActivity this$0;

   public MusicControllerCallback(MusicActivity activity) {
      this.this$0 = activity;
   }

   // Decodes a hex string whose bytes are XOR-chained with a fixed key.
   public static String decryptString(String s) {
      try {
         int length = s.length() / 2;
         char[] chars = s.toCharArray();
         byte[] bytes = new byte[length];

         for (int i = 0; i < length; i++) {
            int pos = i * 2;
            int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
            bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
         }

         byte key = (byte) 33;
         // Same scheme as the other decoder but with key 33 and first-byte mask 0x27. For example,
         // input bytes 0x10, 0x20 give 0x10^0x27 = 0x37 and then 0x37^0x20^0x21 = 0x36.
         byte current = (byte) (bytes[0] ^ 0x27);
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
   public final void onMetadataChanged(MediaMetadataCompat compat) {
      if (compat == null) {
         return;
      }

      MusicActivity activity = this.this$0;
      // songName and sheetName are read with the same key, as are singerName and sheetSubname, so
      // the full player and the sheet show the same text.
      activity.binding.songName
            .setText(compat.getString(decryptString("462e2b373c272c6b6229202c296e62293034242434346e4b2c3b223d2c39272a3c3c3928")));
      activity.binding.singerName
            .setText(compat.getString(decryptString("462e2b373c272c6b6229202c296e62293034242434346e4b2c3b223d2c39272d2736373c3c3928")));
      activity.binding.sheetName
            .setText(compat.getString(decryptString("462e2b373c272c6b6229202c296e62293034242434346e4b2c3b223d2c39272a3c3c3928")));
      activity.binding.sheetSubname
            .setText(compat.getString(decryptString("462e2b373c272c6b6229202c296e62293034242434346e4b2c3b223d2c39272d2736373c3c3928")));
      activity.binding.sheetIcon
            .setImageBitmap(compat.getBitmap(decryptString("462e2b373c272c6b6229202c296e62293034242434346e4b2c3b223d2c3927372b2d20")));

      // A NullPointerException here, for instance from a fragment or its view not yet being
      // available, is only logged, and the rest of the method still runs.
      try {
         activity.imageFragment.setImage(compat.getBitmap(decryptString("462e2b373c272c6b6229202c296e62293034242434346e4b2c3b223d2c3927372b2d20")));
         LrcView lrcView = activity.lrcFragment.lrcView;
         String lyrics = compat.getString(decryptString("462e2b373c272c6b6229202c296e62293034242434346e4b2c3b223d2c39273a203731303a38253c2720"));
         lrcView.loadLrc(lyrics);
      } catch (NullPointerException e) {
         e.printStackTrace();
      }

      // The long metadata value is cast to int for the progress maximum, and the same key also
      // sets the seekbar end and the max label.
      activity.binding.progressCircular
            .setMax((int) compat.getLong(decryptString("462e2b373c272c6b6229202c296e62293034242434346e4b302632343c2720")));

      // The bitmap read with the same key as sheetIcon is loaded again here, so the background
      // always follows the current track's image.
      RequestBuilder<Bitmap> builder = Glide.with(activity.context)
            .asBitmap()
            .load(compat.getBitmap(decryptString("462e2b373c272c6b6229202c296e62293034242434346e4b2c3b223d2c3927372b2d20")));
      // The request skips the disk cache entirely.
      DiskCacheStrategy strategy = DiskCacheStrategy.NONE;
      RequestBuilder<Bitmap> cachedBuilder = builder.apply(new RequestOptions()
            .diskCacheStrategy(strategy));
      transform.ImageTransformation transformation = new transform.ImageTransformation(1);
      // Integer.MIN_VALUE requests the original image size
      RequestBuilder backgroundBuilder = (RequestBuilder) ((RequestBuilder) cachedBuilder.apply(RequestOptions
            .bitmapTransform(transformation)).override(Integer.MIN_VALUE, Integer.MIN_VALUE))
            .priority(Priority.IMMEDIATE);
      // BackgroundTarget gets this callback and imageBack, and receives the transformed bitmap
      // when Glide finishes.
      backgroundBuilder.into(new BackgroundTarget(this,
            activity.binding.imageBack));

      // The listeners are replaced on every metadata change; the sheet button and the fab each get
      // a ViewClickListener built with argument 1.
      activity.binding.sheetPlayButton.setOnClickListener(new ViewClickListener(1));
      activity.binding.playFab.setOnClickListener(new ViewClickListener(1));
      activity.binding.nextButton.setOnClickListener(new NextClickListener());
      activity.binding.prevButton.setOnClickListener(new PrevClickListener());
      // The switch listener captures this metadata object, so it acts on the track current at
      // binding time.
      activity.binding.switchButton
            .setOnClickListener(new ActionClickListener(1, this, compat));
      activity.binding.sheetListButton
            .setOnClickListener(new ListClickListener(4, this));
      activity.binding.listButton.setOnClickListener(new ListClickListener(3, this));

      // The value is reset to 0 before the new end is set; if the range update throws
      // IllegalStateException, it is logged and the max label and seek listeners below are still
      // installed.
      try {
         activity.binding.seekbar.setValueFrom(0.0F);
         activity.binding.seekbar.setValue(0.0F);
         activity.binding.seekbar
               .setValueTo(compat.getLong(decryptString("462e2b373c272c6b6229202c296e62293034242434346e4b302632343c2720")));
         activity.binding.seekbar
               .setLabelFormatter(new androidx.constraintlayout.core.state.ufeafufeb5u62aufedd(22));
      } catch (IllegalStateException e) {
         e.printStackTrace();
      }

      activity.binding.max
            .setText(UiUtils.formatDuration((int) compat.getLong(decryptString("462e2b373c272c6b6229202c296e62293034242434346e4b302632343c2720"))));
      // The previous track's listeners are cleared, so one drag seeks once.
      Slider seekbar = activity.binding.seekbar;
      controls.SeekChangeListener changeListener = new controls.SeekChangeListener(this);
      seekbar.clearOnChangeListeners();
      seekbar.addOnChangeListener(changeListener);
      // Touch listeners are cleared and re-added the same way, so each track has exactly one
      // SeekBarTouchListener.
      Slider touchSeekbar = activity.binding.seekbar;
      SeekBarTouchListener touchListener = new SeekBarTouchListener(this);
      touchSeekbar.clearOnSliderTouchListeners();
      touchSeekbar.addOnSliderTouchListener(touchListener);
   }

   @Override
   public final void onPlaybackStateChanged(PlaybackStateCompat compat) {
      if (compat == null) {
         return;
      }

      // The play icon is the default that the fab gets in the none, stopped and paused branches.
      int icon = R.drawable.twotone_play_arrow_24;
      MusicActivity activity = this.this$0;
      int state = compat.getState();
      ViewBinding binding;
      // Removing the updater stops progress refreshes.
      if (state == PlaybackStateCompat.STATE_NONE || state == PlaybackStateCompat.STATE_STOPPED) {
         // Removing a runnable that is not queued does nothing, so repeated stop or pause events
         // are harmless.
         MusicActivity.getHandler(activity).removeCallbacks(MusicActivity.getUpdater(activity));
         activity.binding.sheetPlayButton.setIconResource(R.drawable.twotone_play_arrow_24);
         binding = activity.binding;
      } else if (state == PlaybackStateCompat.STATE_PAUSED) {
         MusicActivity.getHandler(activity).removeCallbacks(MusicActivity.getUpdater(activity));
         activity.binding.sheetPlayButton.setIconResource(R.drawable.twotone_play_arrow_24);
         binding = activity.binding;
      } else {
         // Any other state, such as buffering, returns before touching the icons or
         // the updater.
         if (state != PlaybackStateCompat.STATE_PLAYING) {
            return;
         }

         // Posting the updater restarts the progress refreshes that the none, stopped and paused
         // branches removed.
         MusicActivity.getHandler(activity).post(MusicActivity.getUpdater(activity));
         MaterialButton sheetPlayButton = activity.binding.sheetPlayButton;
         // icon is switched to pause so that the fab, set after the branches, matches the sheet
         // button.
         icon = R.drawable.twotone_pause_24;
         sheetPlayButton.setIconResource(R.drawable.twotone_pause_24);
         binding = activity.binding;
      }

      ((ActivityMusicBinding) binding).playFab.setImageResource(icon);
   }
}
