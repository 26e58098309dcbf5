/*
 * Binds each search-result map into ItemGameBinding, setting one text field and loading an image
 * named by another field through Glide at immediate priority. The field keys come from this
 * class's own stringDecrypt.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemGameBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class GameSearchAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * 构造器
     *
     * @param data 适配器需要的数据源 必须
     */
    public GameSearchAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemGameBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemGameBinding binding = (ItemGameBinding) viewBinding;

        // u is only a final alias for item.
        final HashMap<String, Object> u = item;

        // A missing field shows as the text "null" because of String.valueOf.
        binding.txt1.setText(String.valueOf(u.get(stringDecrypt("", 71))));

        // The value is converted to a string first, so a missing field passes "null" to Glide as
        // the source. IMMEDIATE asks Glide to run this request ahead of lower-priority loads.
        Glide.with(context).load(String.valueOf(u.get(stringDecrypt("", 71)))).centerCrop().priority(Priority.IMMEDIATE).into(binding.tp1);

    }

    /**
     * Reads input character pairs as bytes, XORs the first byte with a fixed character and each
     * later byte with the previous result and a key-derived value, then reads the bytes in a named
     * charset. Any exception is printed and yields an empty string.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int xorKey = 0;
            xorKey = key ^ '.';
            byte[] buf = new byte[str.length() / 2];
            int j;
            for (int i = j = 0; j < buf.length; ++j) {
                buf[j] = (byte)("".indexOf(str.charAt(i++)) << 4 | "".indexOf(str.charAt(i++)));
            }
            byte last = (byte)(buf[0] ^ '}');
            buf[0] = last;
            for (int i = 1; i < buf.length; ++i) {
                buf[i] = (byte)(buf[i] ^ last ^ xorKey);
                last = buf[i];
            }
            return new String(buf, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
