/*
 * Binds single result cards with a text label, an optional badge in position, and an image loaded
 * by Glide with two extra request headers. The badge shows the first non-empty value of two row
 * entries, adds a fixed suffix when it uses the second entry, and is hidden when both are empty.
 */
package com.dradadex.xk.movie.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMovieOneBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;


public class MovieItemAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MovieItemAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieOneBinding.class;
    }
    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int getItemViewType, ArrayList<HashMap<String, Object>> data) {
        ItemMovieOneBinding binding = (ItemMovieOneBinding) viewBinding;
        // String.valueOf turns a missing key into the literal text "null" instead of leaving the
        // label empty.
        binding.text.setText(String.valueOf(item.get(stringDecrypt("", 92))));


        // Objects.toString with a "" default makes a missing key count as empty, so an absent
        // first value falls through to the second check; every branch sets visibility, so recycled
        // cards never keep a stale badge.
        if (!TextUtils.isEmpty(Objects.toString(item.get(stringDecrypt("", 92)), ""))) {
            binding.position.setVisibility(View.VISIBLE);
            binding.position.setText(String.valueOf(item.get(stringDecrypt("", 92))));
        } else if (!TextUtils.isEmpty(Objects.toString(item.get(stringDecrypt("", 92)), ""))) {
            binding.position.setVisibility(View.VISIBLE);
            binding.position.setText(
                    item.get(stringDecrypt("", 92)) + stringDecrypt("", 92));
        } else
            binding.position.setVisibility(View.GONE);


        // A missing image key gives the literal text "null" as the URL.
        String url = String.valueOf(item.get(stringDecrypt("", 92)));


        // The two headers are attached to the GlideUrl, so they go out with this row's image
        // request.
        LazyHeaders.Builder avatarRefreshListener = new LazyHeaders.Builder();

        avatarRefreshListener.addHeader(stringDecrypt("", 92),
                stringDecrypt("", 92));
        avatarRefreshListener.addHeader(stringDecrypt("", 92),
                stringDecrypt("", 92));
        LazyHeaders headers = avatarRefreshListener.build();
        // Loading into binding.image makes Glide replace any earlier request on that view, so a
        // recycled card shows only its current row's image.
        GlideUrl glideUrl = new GlideUrl(url, headers);
        // Original size, loaded with immediate priority
        Glide.with(context).load(glideUrl).centerCrop()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).into(binding.image);

    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String str, int key) {
        // Same byte pairing and chaining as the other decoders in this package, using key ^ 0x7b
        // and first-byte constant 74; on failure it prints the stack trace and returns an empty
        // string.
        try {
            int len = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[len];
            for (int i = 0; i < len; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) ("".indexOf(charArray[i2]) << 4 | "".indexOf(charArray[i2 + 1]));
            }
            byte b1 = (byte) (key ^ 0x7b);
            byte b = (byte) (bArr[0] ^ 74);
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
