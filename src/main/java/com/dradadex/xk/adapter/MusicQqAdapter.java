/*
 * Shows ranked rows and wires each row's more button to a request for that entry. A click passes
 * through dispatchMoreClick into onMoreClick, which unwraps the listener to its MusicQqCallback
 * and that callback's MusicQqActivity. It builds a URL from the base URL, a cleaned identifier
 * from the map and the request parameters, then enqueues it with a ResultCallback built with 3.
 * setSelection tracks one selected position.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.activity.tools.MusicQqActivity;
import com.dradadex.xk.activity.tools.MusicQqCallback;
import com.dradadex.xk.activity.tools.ResultCallback;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicBangListBinding;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicQqAdapter extends BaseAdapter<HashMap<String, Object>> {
    private QqMoreClickListener onMoreClickListener;
    private int selected = -1;

    public MusicQqAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    /**
     * Static entry point that lets code outside the class reach the private onMoreClick.
     */
    public static void dispatchMoreClick(MusicQqAdapter adapter, HashMap<String, Object> item, int position, View v) {

        adapter.onMoreClick(item, position, v);

    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> hashMap) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemMusicBangListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int i, int i1, ArrayList<HashMap<String, Object>> arrayList) {
        ItemMusicBangListBinding binding = (ItemMusicBangListBinding) viewBinding;
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 45))));
        binding.content.setText(String.valueOf(item.get(stringDecrypt("", 45))));
        binding.text.setText(String.valueOf(i + 1));
        binding.name.setTextColor(ContextCompat.getColor(context, R.color.color_onBackground));
        binding.content.setTextColor(ContextCompat.getColor(context, R.color.gray));
        // A fresh listener per bind captures this row's map and position; the last argument here
        // is 1.
        binding.more.setOnClickListener(new AdapterClickListener(this, item, i,1));

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int i) {
        // No notifications happen when the same position is selected again.
        if (selected != i) {
            notifyItemChanged(selected);
            selected = i;
            notifyItemChanged(selected);
        }
    }

    public int getSelection() {
        return selected;
    }

    public void setOnMoreClickListener(QqMoreClickListener callback) {
        onMoreClickListener = callback;
    }

    private void onMoreClick(HashMap<String, Object> item, int position, View v) {

        // A click is ignored until a listener is set.
        if (onMoreClickListener != null) {

            // The listener must be a ufeddu628u640u642_2 whose target is a MusicQqCallback;
            // otherwise a ClassCastException is thrown.
            MusicQqCallback callback = (MusicQqCallback) ((androidx.core.view.inputmethod.ufeddu628u640u642_2) onMoreClickListener).target;
            MusicQqActivity activity = callback.activity;

            // The dialog and the request run only when UiUtils.isVpnConnected returns false.
            if (!UiUtils.isVpnConnected()) {

                UiUtils.showLoadingDialog(activity.context);

                // The entry is read as text, so a missing one becomes "null". Every occurrence of
                // a decoded substring is removed before the text is put into the URL.
                String mid = String.valueOf(item.get(MusicQqCallback.decode(""))).replace(MusicQqCallback.decode(""), "");
                // Both extra arguments to newRequest are null, and the response goes to a
                // ResultCallback built with 3 and this callback.
                ActivityCallback.newRequest(MusicQqActivity.getBaseUrl(activity) + MusicQqCallback.decode("") + mid + MusicQqCallback.decode("") + MusicQqActivity.getRequestParam(activity), null, null).enqueue(new ResultCallback(3, callback));

            }

        }

    }

    public static String stringDecrypt(String str, int key) {

        try {

            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {

                int p = i*2;
                int pos = "".indexOf(chars[p]) << 4;
                bytes[i] = (byte) (pos | "".indexOf(chars[p+1]));

            }
            // key2 and the first-byte mask here differ from those in the other adapters.
            byte key2 = (byte) (39 ^ key);
            bytes[0] = (byte) (15 ^ bytes[0]);
            for (int i = 1; i < len; i++) {

                bytes[i] = (byte) (bytes[i-1] ^ bytes[i] ^ key2);

            }
            return new String(bytes,"");

        } catch (Exception e) {

            e.printStackTrace();
            return "";

        }

    }
}
