/*
 * Binds each row of a hot list. It picks a URL part and title depending on a field in the row map,
 * then builds an HTTP request from fixed parts plus a row value. The request is sent with the
 * device's default WebView user agent, and the response is handed to MovieHotLoadCallback together
 * with the row binding. Because each position is its own view type, a row's holder is never reused
 * for another position.
 */
package com.dradadex.xk.movie.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.viewbinding.ViewBinding;

import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMovieHotBinding;
import com.dradadex.app.fragment.GoClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequestBuilder;

public class MovieHotAdapter extends BaseAdapter<HashMap<String, Object>> {
    public MovieHotAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    private static void onGoClicked(View view) {
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returning the position gives every row its own view type and recycling pool, so a holder
        // and its nested list are not rebound to a different row.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieHotBinding.class;
    }
    @SuppressLint({"RestrictedApi", ""})
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int getItemViewType, ArrayList<HashMap<String, Object>> data) {
        ItemMovieHotBinding binding = (ItemMovieHotBinding) viewBinding;
        // Caches up to 99 views of the nested list so they stay bound while it scrolls.
        binding.rv.setItemViewCacheSize(99);
        binding.newGo.setOnClickListener(new GoClickListener(1));
        // Starts with a default value; each matching branch replaces it, and when neither matches,
        // the default is used and the title text is not set.
        String struri = stringDecrypt("", 48);
        if (String.valueOf(item.get(stringDecrypt("", 48))).equals(stringDecrypt("", 48))) {
            struri = stringDecrypt("", 48);
            binding.title.setText("" + item.get(stringDecrypt("", 48))
                    + item.get(stringDecrypt("", 48)));
        } else if (String.valueOf(item.get(stringDecrypt("", 48)))
                .equals(stringDecrypt("", 48))) {
            struri = stringDecrypt("", 48);
            binding.title.setText(String.valueOf(item.get(stringDecrypt("", 48))));
        }
        // A new request is sent on every bind, so rebinding the same row, for example after
        // notifyItemChanged, fetches the data again.
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url = stringDecrypt("", 48) + struri + stringDecrypt("", 48)
                + item.get(stringDecrypt("", 48)) + stringDecrypt("", 48);
        builder.addHeader(stringDecrypt("", 48), WebSettings.getDefaultUserAgent(context));
        // The callback gets this adapter and the row's binding, so it can fill that row when the
        // response arrives.
        builder.build().enqueue(new MovieHotLoadCallback(this, binding));
    }

    public static void handleGoClick(View view) {
        onGoClicked(view);
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String str, int key) {
        // Same byte pairing and chaining as the other decoders here, using key ^ 0x1a and
        // first-byte constant 27; any exception is printed and gives an empty string.
        try {
            int len = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[len];
            for (int i = 0; i < len; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) ("".indexOf(charArray[i2]) << 4 | "".indexOf(charArray[i2 + 1]));
            }
            byte b1 = (byte) (key ^ 0x1a);
            byte b = (byte) (bArr[0] ^ 27);
            bArr[0] = b;
            for (int i = 1; i < len; i++) {
                b = (byte) (b ^ bArr[i] ^ b1);
                bArr[i] = b;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
