/*
 * Displays each movie map in one item layout. There is a single view type and a single binding
 * class, and each bind fills two text views and loads an image with Glide. stringDecrypt turns an
 * encoded string and a pin into the map keys read during binding.
 */
package com.dradadex.xk.movie.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMovieOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieOneAdapter extends BaseAdapter<HashMap<String, Object>> {

	public MovieOneAdapter(ArrayList<HashMap<String, Object>> _arr) {
		super(_arr);
	}

    public static String stringDecrypt(String strings,int pin) {
        String regStr = strings;
        try {
            char[] strs = regStr.toCharArray();
            String waHYD = "";
            int n = strs.length / 2;
            byte[] decode = new byte[n];
            for (int i = 0; i < n; i++) {
                int iHYD = "".indexOf(strs[i * 2]) << 4;
                int iHYDN = "".indexOf(strs[(i * 2) + 1]);
                decode[i] = (byte) (iHYD | iHYDN);
            }
            // The pin only changes the chaining key: for the 112 passed in onBindView, 112 ^ 0x46
            // gives 54.
            byte key = (byte) (pin ^ 0x46);
            decode[0] = (byte) (decode[0] ^ 0x35);
            for (int i = 1; i < n; i++) {
                decode[i] = (byte) (decode[i] ^ decode[i - 1] ^ key);
            }
            regStr = new String(decode, waHYD);
            return regStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

	/**
	 * 根据 item 数据返回视图类型,此处只有一种类型
	 */
	@Override
	public int getItemViewType(int position, HashMap<String, Object> _data) {
		// This always returns 0, so every row uses the binding class returned by onCreateView.
		return 0;
	}

	/**
	 * 创建BindingView
	 */
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup _parent, int viewType) {
		return ItemMovieOneBinding.class;
	}

	/**
	 * 绑定BindingView
	 */
	@SuppressLint("")
	@Override
	public void onBindView(ViewBinding _viewBinding, HashMap<String, Object> _data, int _position, int viewType, ArrayList<HashMap<String, Object>> _datas) {
		ItemMovieOneBinding binding = (ItemMovieOneBinding) _viewBinding;
		
		// When rows come from the Gson parsing in MovieSearchRefreshCallback, String.valueOf shows
		// a missing key as the text "null" and a JSON number as a Double such as 12.0.
		binding.text.setText(String.valueOf(_data.get(stringDecrypt("",112))));
		binding.position.setText(String.valueOf(_data.get(stringDecrypt("",112))));
		// Integer.MIN_VALUE 表示按原始尺寸加载
		Glide.with(context).load(String.valueOf(_data.get(stringDecrypt("",112)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).into(binding.image);
		
	}
}
