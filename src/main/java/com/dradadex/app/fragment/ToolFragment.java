/*
 * Fills a list of twelve tool entries and hands it to a Tool2Adapter on the fragment's
 * RecyclerView. Each entry is a HashMap holding three decoded string values and one drawable,
 * stored under decoded keys. A tap goes to onItemClick, which compares one field of the tapped
 * entry against decoded constants and starts the activity for the first match. Which activity
 * opens depends only on that field's value, not on the entry's position in the list. stringDecrypt
 * uses the same pair-to-byte and chained XOR scheme as ThreeFragment, but with its own constants.
 */
package com.dradadex.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.dradadex.rjk.R;
import com.dradadex.app.BuyerWeifareActivity;
import com.dradadex.app.GameActivity;
import com.dradadex.app.QqBindingActivity;
import com.dradadex.app.RandomBeautiesActivity;
import com.dradadex.app.ShortVideoActivity;
import com.dradadex.app.VideoParseActivity;
import com.dradadex.xk.activity.tools.MusicKgActivity;
import com.dradadex.xk.activity.tools.MusicNeteaseActivity;
import com.dradadex.xk.activity.tools.MusicQqActivity;
import com.dradadex.xk.activity.tools.NewsActivity;
import com.dradadex.xk.adapter.Tool2Adapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentToolBinding;
import com.dradadex.xk.movie.activity.MovieActivity;
import com.dradadex.xk.music.activity.MusicActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ToolFragment extends BaseFragment<FragmentToolBinding> {
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentToolBinding rBinding, FragmentActivity mActivity) {

        // The entries are handed to Tool2Adapter in the order they are added here.
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();

        // The keys are decoded at each put, so if two keys decode to the same string the later put
        // overwrites the earlier value in that map.
        HashMap<String, Object> item = new HashMap<>();
        item.put(stringDecrypt("",3), stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        // ContextCompat.getDrawable needs a valid context, so this list can only be built while
        // the fragment is attached.
        item.put(stringDecrypt("",3),ContextCompat.getDrawable(context,R.drawable.icon_kw));
        list.add(item);

        // A fresh HashMap is needed for each entry; reusing the previous map would make every list
        // element point to the same object.
        item = new HashMap<>();
        item.put(stringDecrypt("",3), stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),ContextCompat.getDrawable(context,R.drawable.icon_kg));
        list.add(item);

        item = new HashMap<>();
        item.put(stringDecrypt("",3), stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),ContextCompat.getDrawable(context,R.drawable.icon_qq_music));
        list.add(item);

        item = new HashMap<>();
        item.put(stringDecrypt("",3), stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),ContextCompat.getDrawable(context,R.drawable.icon_netease_music));
        list.add(item);

        item = new HashMap<>();
        item.put(stringDecrypt("",3), stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        // This entry, like the others, only reaches an activity if its compared field equals one
        // of the constants in onItemClick.
        item.put(stringDecrypt("",3),ContextCompat.getDrawable(context,R.drawable.icon_mnsp));
        list.add(item);

        item = new HashMap<>();
        item.put(stringDecrypt("",3), stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        // Its position in the list does not decide which activity opens; reordering entries leaves
        // each tap's target unchanged.
        item.put(stringDecrypt("",3),ContextCompat.getDrawable(context,R.drawable.icon_movie));
        list.add(item);

        item = new HashMap<>();
        item.put(stringDecrypt("",3), stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),ContextCompat.getDrawable(context,R.drawable.icon_game));
        list.add(item);

        item = new HashMap<>();
        item.put(stringDecrypt("",3), stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),ContextCompat.getDrawable(context,R.drawable.icon_short));
        list.add(item);

        item = new HashMap<>();
        item.put(stringDecrypt("",3), stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),ContextCompat.getDrawable(context,R.drawable.icon_video));
        list.add(item);

        item = new HashMap<>();
        item.put(stringDecrypt("",3), stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),ContextCompat.getDrawable(context,R.drawable.icon_news));
        list.add(item);

        item = new HashMap<>();
        item.put(stringDecrypt("",3), stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),ContextCompat.getDrawable(context,R.drawable.icon_qbcx));
        list.add(item);

        item = new HashMap<>();
        item.put(stringDecrypt("",3), stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),stringDecrypt("",3));
        item.put(stringDecrypt("",3),ContextCompat.getDrawable(context,R.drawable.icon_flx));
        // This is the twelfth entry, matching the twelve branches in onItemClick.
        list.add(item);

        // 1. 先创建适配器
        BaseAdapter<HashMap<String, Object>> productAdapter = new Tool2Adapter(list);

        // 2. 再设置点击事件监听器
        productAdapter.setOnItemClickListener((view, hashMap, position) -> onItemClick(mActivity, view, hashMap, position));

        // 3. 配置RecyclerView
        rBinding.rv.setItemViewCacheSize(999);

        // 4. 最后设置适配器给RecyclerView
        rBinding.rv.setAdapter(productAdapter);

    }

    @Override
    public void lazyLoad() {

    }
    public static void onItemClick(ToolFragment fragment, FragmentActivity activity, View view, HashMap hashMap, int position) {
        // A static bridge that lets callers without access to the private method forward a click
        // to a given fragment instance.
        fragment.onItemClick(activity, view, hashMap, position);
    }

    private void onItemClick(FragmentActivity activity, View view, HashMap
            hashMap,int position) {
        // If the compared key is missing, String.valueOf yields "null", and the value is compared
        // with equals against each branch's decoded constant. The key and the constants are
        // decoded again on every tap.
        if (String.valueOf(hashMap.get(stringDecrypt("",3)
        )).equals(stringDecrypt("",3))) {
            // Each branch starts an explicit Intent built from the activity passed in by the click
            // listener.
            startActivity(new Intent(activity, MusicActivity.class));
        } else if (String.valueOf(hashMap.get(stringDecrypt("",3))).equals(stringDecrypt("",3))) {
            startActivity(new Intent(activity, MusicKgActivity.class));
        } else if (String.valueOf(hashMap.get(stringDecrypt("",3))).equals(stringDecrypt("",3))) {
            startActivity(new Intent(activity, MusicQqActivity.class));
        } else if (String.valueOf(hashMap.get(stringDecrypt("",3))).equals(stringDecrypt("",3))) {
            startActivity(new Intent(activity, MusicNeteaseActivity.class));
        } else if (String.valueOf(hashMap.get(stringDecrypt("",3))).equals(stringDecrypt("",3))) {
            startActivity(new Intent(activity, MovieActivity.class));
        } else if (String.valueOf(hashMap.get(stringDecrypt("",3))).equals(stringDecrypt("",3))) {
            startActivity(new Intent(activity, VideoParseActivity.class));
        } else if (String.valueOf(hashMap.get(stringDecrypt("",3))).equals(stringDecrypt("",3))) {
            startActivity(new Intent(activity, ShortVideoActivity.class));
        } else if (String.valueOf(hashMap.get(stringDecrypt("",3))).equals(stringDecrypt("",3))) {
            startActivity(new Intent(activity, NewsActivity.class));
        } else if (String.valueOf(hashMap.get(stringDecrypt("",3))).equals(stringDecrypt("",3))) {
            startActivity(new Intent(activity, GameActivity.class));
        } else if (String.valueOf(hashMap.get(stringDecrypt("",3))).equals(stringDecrypt("",3))) {
            startActivity(new Intent(activity, QqBindingActivity.class));
        } else if (String.valueOf(hashMap.get(stringDecrypt("",3))).equals(stringDecrypt("",3))) {
            startActivity(new Intent(activity, BuyerWeifareActivity.class));
        } else if (String.valueOf(hashMap.get(stringDecrypt("",3))).equals(stringDecrypt("",3))) {
            // Only the first matching branch runs, and when no branch matches the tap does
            // nothing.
            startActivity(new Intent(activity, RandomBeautiesActivity.class));
        }
    }

    // 解码混淆字符串
    public static String stringDecrypt(String encoded, int key) {
        try {
            // Input is read as character pairs; an odd trailing character is dropped, exactly as
            // in ThreeFragment.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // With key 3, the mask is 0x03 ^ 0x68 = 0x6b, and the first byte is XORed with 0x7a
            // instead of ThreeFragment's 0x1f.
            byte mask = (byte) (key ^ 0x68);
            byte current = (byte) (bytes[0] ^ 0x7a);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                // Each byte is chained to the previously decoded byte, so the bytes are decoded
                // strictly in order.
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is printed and an empty string is returned, so a failed decode in
            // onItemClick leaves that key or constant as an empty string.
            return "";
        }
    }
}
