/*
 * Lists entries as rows showing a file name guessed from one stored value and a formatted size
 * computed from another. Each position reports its own view type, yet onCreateView returns
 * ItemAudioSniffBinding for all of them, so every row uses the same layout.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.viewbinding.ViewBinding;

import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemAudioSniffBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AudioSniffAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Decodes with constants 0x68 and 0x0E; seed 121 (0x79) gives key 0x79 ^ 0x0E = 0x77.
     * Character pairs become bytes, and each byte after the first is XORed with the previous
     * output and the key. An exception yields an empty string.
     */
    public static String stringDecrypt(String input, int seed) {
                    try {
                        int half = input.length() / 2;
                        byte[] bytes = new byte[half];
                        char[] chars = input.toCharArray();
                        for (int i = 0; i < half; i++) {
                            bytes[i] = (byte) ((("".indexOf(chars[2*i]) << 4) | "".indexOf(chars[2*i+1])));
                        }
                        byte key = (byte) (seed ^ 0xE);
                        byte p = (byte) (bytes[0] ^ 0x68);
                        bytes[0] = p;
                        for (int i = 1; i < half; i++) {
                            p = (byte) (p ^ bytes[i] ^ key);
                            bytes[i] = p;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

    public AudioSniffAdapter(ArrayList<HashMap<String, Object>> _arr) {
        super(_arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAudioSniffBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemAudioSniffBinding b = (ItemAudioSniffBinding) binding;
        // guessFileName receives a null content disposition and MIME type, so the name is derived
        // from the value alone.
        b.name.setText(URLUtil.guessFileName(String.valueOf(item.get(stringDecrypt("", 121))), null, null));
        // One decoded substring is replaced by another before parsing, and the number is rounded
        // to a long byte count for formatFileSize. A value that does not parse as a number throws
        // NumberFormatException out of onBindView.
        b.content.setText(UiUtils.formatFileSize(
        Math.round(
            Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 121))).replace(
                stringDecrypt("", 121),
                stringDecrypt("", 121)
            ))
        ))
    );
    }
}
