/*
 * Shows ranked rows and wires each row's more button to a network request for that entry. A click
 * reaches the private onMoreClick through the static dispatchMoreClick. That method unwraps the
 * registered listener to its NeteaseSearchCallback and the callback's MusicNeteaseActivity, then
 * builds a URL from the activity's base URL, the entry's id and its request parameters. The
 * request is enqueued with a ResultCallback built with 1; setSelection keeps one selected position
 * and refreshes the affected rows.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dradadex.app.ApiRequest;
import com.dradadex.xk.activity.tools.MusicNeteaseActivity;
import com.dradadex.xk.activity.tools.NeteaseSearchCallback;
import com.dradadex.xk.activity.tools.ResultCallback;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicBangListBinding;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicNeteaseAdapter extends BaseAdapter<HashMap<String, Object>> {
    private NeteaseMoreClickListener onMoreClickListener;
    private int selected = -1;

    public MusicNeteaseAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    /**
     * Static entry point that lets code outside the class reach the private onMoreClick.
     */
    public static void dispatchMoreClick(MusicNeteaseAdapter adapter, HashMap<String, Object> item, int position, View v) {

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
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 105))));
        binding.content.setText(String.valueOf(item.get(stringDecrypt("", 105))));
        binding.text.setText(String.valueOf(i + 1));
        binding.name.setTextColor(ContextCompat.getColor(context, R.color.color_onBackground));
        binding.content.setTextColor(ContextCompat.getColor(context, R.color.gray));
        // A new listener is built on every bind, so it carries this row's map and position. Its
        // last argument is 0 here and 1 in MusicQqAdapter.
        binding.more.setOnClickListener(new AdapterClickListener(this, item, i,0));

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int i) {
        if (selected != i) {
            // The old row is refreshed first, then the new one after selected changes, so both
            // redraw.
            notifyItemChanged(selected);
            selected = i;
            notifyItemChanged(selected);
        }
    }

    public int getSelection() {
        return selected;
    }

    public void setOnMoreClickListener(NeteaseMoreClickListener callback) {
        onMoreClickListener = callback;
    }

    private void onMoreClick(HashMap<String, Object> item, int position, View v) {

        // With no listener registered, a click does nothing.
        if (onMoreClickListener != null) {

            // The listener must be a ufeddu628u640u642_2 whose target is a NeteaseSearchCallback;
            // any other type throws ClassCastException.
            NeteaseSearchCallback holder = (NeteaseSearchCallback) ((androidx.core.view.inputmethod.ufeddu628u640u642_2) onMoreClickListener).target;
            MusicNeteaseActivity activity = holder.activity;

            // The loading dialog and the request happen only when UiUtils.isVpnConnected returns
            // false.
            if (!UiUtils.isVpnConnected()) {

                UiUtils.showLoadingDialog(activity.context);

                Object inj = item.get(NeteaseSearchCallback.decode(""));
                // A Double is truncated (12345.0 becomes 12345) and an Integer is used as is; null
                // or any other type falls back to 0.
                int injectedId = inj instanceof Double ? ((Double) inj).intValue() : inj instanceof Integer ? (int) inj : 0;

                ApiRequest.RequestBuilder request = new ApiRequest.RequestBuilder();
                // The id sits between two decoded path pieces, and the activity's request
                // parameters come last.
                request.url = MusicNeteaseActivity.getBaseUrl(activity) + NeteaseSearchCallback.decode("") + injectedId + NeteaseSearchCallback.decode("") + MusicNeteaseActivity.getRequestParam(activity);
                // The header value is the WebView default user agent for the activity's context.
                request.addHeader(NeteaseSearchCallback.decode(""), WebSettings.getDefaultUserAgent(activity.context));
                // The response goes to a ResultCallback built with 1 and the same holder that
                // supplied the activity.
                request.build().enqueue(new ResultCallback(1, holder));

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
            byte key2 = (byte) (1 ^ key);
            bytes[0] = (byte) (94 ^ bytes[0]);
            for (int i = 1; i < len; i++) {

                // Same chained XOR as the other adapters, but with this class's own key2.
                bytes[i] = (byte) (bytes[i-1] ^ bytes[i] ^ key2);

            }
            return new String(bytes,"");

        } catch (Exception e) {

            e.printStackTrace();
            return "";

        }

    }
}
