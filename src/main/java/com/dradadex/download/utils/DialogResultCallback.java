/*
 * Handles the reply to a network request. It first dismisses the shared loading dialog that
 * UiUtils.showLoadingDialog created, so that dialog must already exist when either callback runs;
 * UiUtils.showLoadingRequest makes sure of this. A successful string reply is parsed through three
 * nested JSON maps. A choice list is then built from markers found in the innermost value. The
 * positive button passes the matching target list and the parsed maps to ListDialogClickListener.
 * decode turns the hex literals used here into the keys, labels and markers.
 */
package com.dradadex.download.utils;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class DialogResultCallback extends ResponseConverter {

    /**
     * Kept for the dialog's builder and its screen metrics, and passed on to the click listener.
     */
    public final Context context;

    /**
     * Not used here; only passed through to ListDialogClickListener.
     */
    public final View view;

    public DialogResultCallback(Context context, View view) {
        super(1);
        this.context = context;
        this.view = view;
    }

    @Override
    public final void onSuccess(Object response) {
        // The response must be a String; any other type throws ClassCastException before the
        // loading dialog is dismissed.
        String result = (String) response;
        Context context = this.context;
        // Dismissed before parsing, so the spinner closes even when parsing fails and no choice
        // dialog follows.
        UiUtils.loadingDialog.dismiss();
        try {
            // Each level is serialised back to JSON and parsed again as a HashMap. If a key is
            // missing, get returns null, toJson gives "null" and fromJson returns null, so the
            // next get throws NullPointerException, which the catch below absorbs.
            final HashMap<String, Object> jsonMap = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            String data = new Gson().toJson(jsonMap.get(decode("1d051515")));
            final HashMap<String, Object> dataMap = new Gson().fromJson(data, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            String imgInfo = new Gson().toJson(dataMap.get(decode("0a1c01090e070809")));
            final HashMap<String, Object> imgInfoMap = new Gson().fromJson(imgInfo, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // String.valueOf gives "null" when the key is absent, so no option matches and nothing
            // throws here.
            String imgSize = String.valueOf(imgInfoMap.get(decode("1f091d1f0c1507")));
            // Parallel lists: label i in options corresponds to value i in target, and the click
            // listener relies on that pairing.
            ArrayList<String> options = new ArrayList<>();
            ArrayList<String> target = new ArrayList<>();
            // Up to four options, added in this fixed order; when none match, the dialog still
            // shows, with an empty list.
            if (imgSize.contains(decode("380d0a0a0d02"))) {
                options.add(decode("9f7137466b12b24b0a0d02"));
                target.add(decode("4b020000"));
            }
            if (imgSize.contains(decode("341d637b"))) {
                options.add(decode("9042337d7612ac401d43"));
                target.add(decode("4a01025b061d43"));
            }
            if (imgSize.contains(decode("341d6302030a"))) {
                options.add(decode("9f4627626201ab401d43"));
                target.add(decode("48030a"));
            }
            if (imgSize.contains(decode("380002770c"))) {
                options.add(decode("9f5334667210a84c0002"));
                target.add(decode("4d0c"));
            }
            String[] optionList = options.toArray(new String[0]);
            // Item 0 is pre-checked and the choice listener is null, so the dialog itself tracks
            // the selection; the negative button only dismisses.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(decode("9d5c33635500"),
                    new ListDialogClickListener(this, this.context, target, imgInfoMap, dataMap, this.view)).setNegativeButton(decode("9c6a1970503e"), null).setSingleChoiceItems(optionList, 0, null).create();
            dialog.setTitle(decode("90762c5b5c1c4169096f6d22"));
            dialog.show();
            // Attributes are changed after show(), when the dialog's window is set up.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Integer division before the multiply, for example 1080 / 10 * 9 = 972 pixels, about
            // 90% of screen width.
            params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
            dialog.getWindow().setAttributes(params);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // No message is shown on failure; the loading dialog just closes.
        UiUtils.loadingDialog.dismiss();
    }

    // Hex-decodes the input and undoes the chained XOR.
    public static String decode(String in) {
        // Returned unchanged when anything below throws, so bad input yields an empty string.
        String out = "";
        try {
            // An odd trailing hex digit is ignored; empty input makes bytes[0] below throw, which
            // the catch absorbs.
            int length = in.length() / 2;
            byte[] bytes = new byte[length];
            char[] hexChars = in.toCharArray();
            for (int i = 0; i < length; i++) {
                int position = i * 2;
                // Two lower-case hex digits form one byte: high nibble shifted left by 4, OR the
                // low nibble.
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hexChars[position]) << 4 | "0123456789abcdef".indexOf(hexChars[position + 1]));
            }
            // Each byte is XORed with the byte before it, after that byte has been decoded. For
            // example "7810" gives 0x78 ^ 121 = 0x01, then 0x10 ^ 0x01 = 0x11.
            bytes[0] ^= 121;
            for (int i = 1; i < length; i++) {
                bytes[i] ^= bytes[i - 1] ^ 0;
            }
            out = new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }
}
