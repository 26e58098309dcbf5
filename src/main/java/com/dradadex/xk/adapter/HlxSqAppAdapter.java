/*
 * Binds rows showing a text value and a formatted date: one map value is parsed as a number,
 * rounded to milliseconds and formatted with a pattern from stringDecrypt. Each row's view type is
 * its position, and the binding class is fixed.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicOneBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HlxSqAppAdapter extends BaseAdapter<HashMap<String,Object>> {
    public HlxSqAppAdapter(ArrayList<HashMap<String,Object>> mDataList) {
        super(mDataList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String,Object> item) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicOneBinding.class;
    }



    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding root, HashMap<String,Object> item, int position, int viewType, ArrayList<HashMap<String,Object>> mDataList) {
        ItemMusicOneBinding view = (ItemMusicOneBinding) root;
        view.song.setText(String.valueOf(item.get(stringDecrypt("",42))));
        // The value passes through String.valueOf and Double.parseDouble, so a missing key
        // ("null") or non-numeric text throws NumberFormatException here; Math.round yields a long
        // that Date reads as milliseconds since the epoch, e.g. 1.5E12 becomes 1500000000000.
        Date sitm  = new Date(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("",42))))));
        // A new formatter is built on every bind and uses the default locale and time zone.
        DateFormat simpleDateFormat = new SimpleDateFormat(stringDecrypt("",42));
        view.singer.setText(simpleDateFormat.format(sitm));
    }

    // Decodes a string stored as pairs of alphabet characters, undoing a chained XOR.
    public static String stringDecrypt(String encoded, int key) {
        try {int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {int value = ("".indexOf(chars[i*2]) << 4) | "".indexOf(chars[i*2+1]);
                bytes[i] = (byte) value;
            }
            // With key 42 the mask is 42 ^ 1 = 43.
            byte mask = (byte) (key ^ 1);
            byte last = (byte) (bytes[0] ^ 89);
            bytes[0] = last;
            for (int i = 1; i < length; i++) {last = (byte) (bytes[i] ^ last ^ mask);
                bytes[i] = last;
            }
            return new String(bytes,"");
        } catch (Exception e) {e.printStackTrace();
            return "";
        }
    }
}
