/*
 * Shows a playlist screen in a RecyclerView adapter: the first row is a header, and every other
 * row is a song list entry built from a map with string keys. Binding the header wires a button
 * that moves the activity's pager. It also starts an HTTP request whose reply PlayListCallback
 * turns into a nested list inside that header. Song rows show a name, a formatted play count and a
 * cover image from the row map. All map keys, the URL and the request header name come from
 * stringDecrypt.
 */
package com.dradadex.xk.music.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.viewbinding.ViewBinding;

import com.dradadex.app.HttpClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.PlayCountFormat;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicHeaderBinding;
import com.dradadex.xk.databinding.ItemMusicSonglistBinding;
import com.dradadex.xk.music.activity.MusicActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicPlayListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicPlayListAdapter(ArrayList<HashMap<String, Object>> data) {

        super(data);
    }

    /**
     * Returning the position itself means onCreateView and onBindView see type 0 only for the
     * first row, which picks the header layout.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {

        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {

        switch (viewType) {

            case 0 -> {

                return ItemMusicHeaderBinding.class;
            }
            default -> {

                return ItemMusicSonglistBinding.class;
            }

        }

    }

    @Override
    public void onBindView(ViewBinding _viewBinding, HashMap<String, Object> _data, int _position, int viewType, ArrayList<HashMap<String, Object>> data) {

        switch (viewType) {

            case 0 -> {

                ItemMusicHeaderBinding binding = (ItemMusicHeaderBinding) _viewBinding;

                binding.newGo.setOnClickListener(this::openSecondPage);
                // The request is enqueued each time the header row is bound, and its reply is
                // handled asynchronously by PlayListCallback, which keeps this adapter and the
                // header binding.
                HttpClient.RequestBuilder req = new HttpClient.RequestBuilder();
                req.url = stringDecrypt("", 90);
                // The header value sent is the WebView's default user agent for this context.
                req.addHeader(stringDecrypt("", 90),
                        WebSettings.getDefaultUserAgent(context));
                req.build().enqueue(new PlayListCallback(this, binding));

            }
            default -> {

                ItemMusicSonglistBinding binding = (ItemMusicSonglistBinding) _viewBinding;

                binding.name.setText(String.valueOf(_data.get(stringDecrypt("", 90))));
                // The count is parsed as a double and truncated, so "1234.0" becomes 1234; a
                // missing value becomes the text "null" and parseDouble throws.
                binding.listencnt.setText(PlayCountFormat.formatPlayCount((int) Double.parseDouble(String.valueOf(_data.get(stringDecrypt("", 90))))));
                Glide.with(context)
                        .load(String.valueOf(_data.get(stringDecrypt("", 90))))
                        .centerCrop()
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .priority(Priority.IMMEDIATE)
                        .into(binding.image);


            }

        }

    }

    /**
     * Requires context to be a MusicActivity or the cast throws; pager index 2 is the third page
     * because ViewPager counts from zero.
     */
    private void openSecondPage(View v) {

        ((MusicActivity) context).getBinding().viewPager.setCurrentItem(2);
    }


    /**
     * Reads key as pairs of characters, each giving one byte whose high and low four bits are the
     * two characters' positions in a lookup string. It then undoes a chained XOR in which each
     * byte is combined with the previous decoded byte and a key derived from keyId. Any exception
     * is printed and yields an empty result.
     */
    public static String stringDecrypt(String key, int keyId) {
        try {

            int len = key.length() / 2;
            char[] chars = key.toCharArray();
            byte[] data = new byte[len];

            for (int i = 0; i < len; i++) {


                data[i] = (byte) (((("".indexOf(chars[i * 2])) << 4 | ("".indexOf(chars[(i * 2) + 1])))));

            }

            byte xorKey = (byte) (keyId ^ 9);
            byte val = (byte) (data[0] ^ 0xd);
            data[0] = val;
            for (int i = 1; i < len; i++) {


                // For example, keyId 90 gives xorKey 0x5A^0x09=0x53, and input bytes 0x10,0x20
                // become 0x10^0x0D=0x1D, then 0x1D^0x20^0x53=0x6E.
                val = (byte) (val ^ data[i] ^ xorKey);
                data[i] = val;
            }

            return new String(data, "");
        } catch (Exception e) {

            e.printStackTrace();
            return "";
        }
    }

}
