/*
 * Applies a color chosen in the picker dialog to the icon preview of IconSearchActivity.
 * onColorSelected always stores the color and paints the swatch. Only when the checkbox is checked
 * does it rewrite the SVG text held in map, re-render it into binding.icon, and save the new text
 * and name on the activity. The strings used for splitting, matching and keys come from decode,
 * which reverses hex pairs and a chained XOR with its own keys.
 */
package com.dradadex.xk.activity.tools;

import androidx.annotation.ColorInt;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.dradadex.xk.databinding.DialogIconSearchBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.HashMap;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

// 图标颜色选择监听
public final class IconColorSelectListener implements ColorPickerDialogListener {

    public final IconSearchActivity activity;
    public final DialogIconSearchBinding binding;
    public final HashMap map;

    public IconColorSelectListener(IconSearchActivity activity, DialogIconSearchBinding binding, HashMap map) {
        this.activity = activity;
        this.binding = binding;
        this.map = map;
    }

    // 获取解码数据
    public static String decode (String hex) {
        try {
            int length;
            char[] hexChars;
            byte[] decoded;
            int i;
            length = hex.length() / 2;
            hexChars = hex.toCharArray();
            decoded = new byte[length];
            for (i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(hexChars[pos]) << 4;
                int low = "0123456789abcdef".indexOf(hexChars[pos + 1]);
                decoded[i] = (byte) (high | low);
            }
            byte prev = (byte) (decoded[0] ^ 0x72);
            decoded[0] = prev;
            for (int j = 1; j < length; j++) {
                prev = (byte) (decoded[j] ^ prev ^ 0x54);
                decoded[j] = prev;
            }
            return new String(decoded, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onColorSelected(int dialogId, @ColorInt int color) {
        IconSearchActivity.setSelectedColor(activity, color);
        binding.color.setBackgroundColor(color);
        if (binding.checkbox.isChecked()) {
            // split removes its delimiter, so the first piece is kept as is and each later piece
            // is re-prefixed with that delimiter before being appended.
            String[] svgcontent = String.valueOf(map.get(decode("014f534c7c785145"))).split(decode("4e18454148"));
            StringBuilder body = new StringBuilder();
            for (int i = 1; i < svgcontent.length; i++) {
                if (svgcontent[i].contains(decode("145b5154054b"))) {
                    body.append(decode("4e18454148"));
                    // Only RGB is kept: 0xFFFF0000 gives "ffff0000", then substring(2) gives
                    // "ff0000"; replaceAll reads the extracted old value as a regex.
                    body.append(svgcontent[i].replaceAll(UiUtils.substringBetween(svgcontent[i], decode("145b5154054b"), decode("50")), decode("51") + Integer.toHexString(color).substring(2)));
                } else {
                    body.append(decode("4e18454148"));
                    // Pieces without the marker get it inserted with the new color, and a closing
                    // suffix is appended after them.
                    body.append(svgcontent[i].replaceAll(decode("5d4556470851450d"), decode("145b5154054b55") + Integer.toHexString(color).substring(2)));
                    body.append(decode("50594556470851450d"));
                }
            }
            try {
                SVG svgDocument = SVG.getFromString(svgcontent[0] + body);
                binding.icon.setSVG(svgDocument);
            } catch (SVGParseException error) {
                error.printStackTrace();
            }
            // This runs even when parsing failed above, so the activity keeps the rewritten text
            // either way.
            IconSearchActivity.setSvgText(activity, svgcontent[0] + body);
            // String.valueOf turns a missing key into the text "null".
            binding.name.setText(String.valueOf(map.get(decode("1c5b585c"))));
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

}
