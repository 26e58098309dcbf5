/*
 * Binds maps of string keys to values into dictionary rows that show an image, combined and single
 * text fields, two whole numbers and HTML text. Each key is produced by stringDecrypt, which works
 * like the banner adapter's version but uses its own key mask and starting byte. A listener set
 * through setmOnItemClickListener is told the row position when the row's second image is tapped.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemDictionaryBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class DictionaryAdapter  extends BaseAdapter<HashMap<String, Object>> {

    public DictionaryAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }
    private RefreshListener2 mOnItemClickListener;


    /**
     * With the key 122 used below, keyByte is 122 ^ 108 = 22, and the first byte is XORed with
     * 102.
     */
    public static String stringDecrypt(String hexString, int key) {
        try {
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(hexChars[2 * i]) << 4) | ("".indexOf(hexChars[2 * i + 1])));
            }
            byte keyByte = (byte) (key ^ 108);
            byte prev = 102;
            bytes[0] ^= prev;
            for (int i = 1; i < length; i++) {
                bytes[i] ^= bytes[i - 1] ^ keyByte;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return  ItemDictionaryBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every row uses view type 0, so all rows share one layout.
        return 0;
    }

    public void setmOnItemClickListener (RefreshListener2 mListener) {
        this.mOnItemClickListener = mListener;
    }

    private void onItemClicked(int position, View view) {
        // A row bound without a listener, or with the no-position marker, ignores taps.
        if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemClickListener.onItemClick(position);
        }
    }
    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, final int position, int viewType,
                           ArrayList<HashMap<String, Object>> _data) {
        ItemDictionaryBinding binding = (ItemDictionaryBinding) viewBinding;
        Glide.with(context).as(Drawable.class).load(Uri.parse(String.valueOf(data.get(stringDecrypt("", 122))))).into(binding.imageview1);
        binding.textview1.setText(data.get(stringDecrypt("", 122)) + stringDecrypt("", 122) + data.get(stringDecrypt("", 122)));
        // The value must be a CharSequence or null, otherwise the cast throws ClassCastException.
        binding.textview8.setText((CharSequence) data.get(stringDecrypt("", 122)));
        binding.textview9.setText((CharSequence) data.get(stringDecrypt("", 122)));
        // The value is parsed as a double and cut to a long, so 12.7 shows as 12. A value that
        // isn't numeric makes parseDouble throw NumberFormatException, and nothing here catches
        // it.
        binding.textview10.setText(String.valueOf((long)Double.parseDouble(String.valueOf(data.get(stringDecrypt("", 122)))))
        );
        binding.textview11.setText(String.valueOf((long)Double.parseDouble(String.valueOf(data.get(stringDecrypt("", 122)))
        )));
        // Html.fromHtml turns markup in the value into styled text.
        binding.textview13.setText(Html.fromHtml(String.valueOf(data.get(stringDecrypt("", 122)))));
        binding.imageview2.setOnClickListener(view -> onItemClicked(position, view));
    }

}
