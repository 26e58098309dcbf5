/*
 * Handles the reply to a song-list request for MusicKgActivity. On success it dismisses the shared
 * progress dialog, parses the JSON text into a map and re-serializes one entry, whose key comes
 * from decryptString. It then parses that entry as a list stored on the activity, animates the
 * RecyclerView and installs a MusicKgAdapter with item and more-click listeners. On error it logs
 * the exception and dismisses the dialog as well.
 */
package com.dradadex.xk;

import android.transition.AutoTransition;
import android.transition.TransitionManager;

import com.dradadex.xk.adapter.MusicKgAdapter;
import com.dradadex.xk.databinding.ActivityMusicKgBinding;

import java.util.ArrayList;
import java.util.HashMap;

import common.AppUtils;
import common.RequestCallback;
import json.JsonConverter;
import listeners.ItemClickHandler;

public final class MusicKgActivity$3 extends RequestCallback {
   public final MusicKgActivity this$0;

   public MusicKgActivity$3(MusicKgActivity activity) {
      super(1);
      this.this$0 = activity;
   }

   // Decodes a hex string whose bytes are XOR-chained with a fixed key.
   public static String decryptString(String s) {
      try {
         // Two hex characters make one byte, so an odd-length input drops its last character.
         int length = s.length() / 2;
         char[] chars = s.toCharArray();
         byte[] bytes = new byte[length];

         for (int i = 0; i < length; i++) {
            int pos = i * 2;
            int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
            bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
         }

         byte key = (byte) 127;
         // An empty input makes bytes[0] throw, which the catch turns into "".
         byte current = (byte) (bytes[0] ^ 0x5b);
         bytes[0] = current;

         for (int i = 1; i < length; i++) {
            // Each byte is the previous output byte XOR the input byte XOR 127. For example, input
            // bytes 0x10, 0x20 give 0x10^0x5b = 0x4b and then 0x4b^0x20^0x7f = 0x14.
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
   public final void invoke(int code, Object result) {
      String json = (String) result;
      MusicKgActivity activity = this.this$0;
      // The dialog is dismissed before parsing, so a parse failure still closes it.
      AppUtils.progress.dismiss();

      try {
         HashMap map = (HashMap) new JsonConverter().fromJson(json, new MapTypeToken().type);
         // Round-tripping the map entry through toJson and then fromJson with the list type token
         // turns the loosely typed map value into the list that setSongs expects.
         String songsJson = new JsonConverter().toJson(map.get(decryptString("3f7a6a6a")));
         MusicKgActivity.setSongs(activity, (ArrayList) new JsonConverter().fromJson(songsJson, new ListTypeToken().type));
         // The transition is started before setAdapter so that the adapter swap is animated.
         TransitionManager.beginDelayedTransition(((ActivityMusicKgBinding) activity.binding).rv, new AutoTransition());
         MusicKgAdapter adapter = new MusicKgAdapter(MusicKgActivity.getSongs(activity));
         adapter.setOnItemClickListener(new ItemClickHandler(6, this, adapter));
         adapter.setOnMoreClickListener(new androidx.constraintlayout.core.state.ufeafufeb5u62aufedd(20));
         ((ActivityMusicKgBinding) activity.binding).rv.setAdapter(adapter);
      } catch (Exception e) {
         // On any failure the list and adapter set before it stay in place.
         e.printStackTrace();
      }

   }

   @Override
   public final void onError(Exception e) {
      e.printStackTrace();
      AppUtils.progress.dismiss();
   }
}
