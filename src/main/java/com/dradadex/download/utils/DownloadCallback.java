/*
 * Handles the text reply of a download request. It closes the shared loading dialog, builds a file
 * name from two entries of the params map and a piece of the reply, takes the download address
 * from the reply, and queues the file with Aria under the app's storage folder. Passing kind 1 to
 * ResponseConverter makes convert hand the body to onSuccess as a String. A snackbar with an
 * action then confirms the queued download.
 */
package com.dradadex.download.utils;

import android.content.Context;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.rjk.R;
import com.dradadex.xk.activity.tools.ClickListener;

import java.util.HashMap;

import com.google.android.material.snackbar.Snackbar;

public final class DownloadCallback extends ResponseConverter {
    public final HashMap params;
    public final Context context;
    public final HashMap extendFields;
    public final View view;

    public DownloadCallback(HashMap params,Context context,HashMap extendFields,View view) {
        super(1);
        this.params=params;
        this.context=context;
        this.extendFields=extendFields;
        this.view=view;
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key
    public static String decode(String encoded) {
        try {
            int length = encoded.length();
            byte[] result = new byte[length / 2];
            char[] contents = encoded.toCharArray();
            for (int i = 0; i < length / 2; i++) {
                result[i] = (byte) (("0123456789abcdef".indexOf(contents[2 * i]) << 4) | "0123456789abcdef".indexOf(contents[2 * i + 1]));
            }
            result[0] ^= 0x5e;
            for (int i = 1; i < result.length; i++) {
                result[i] ^= result[i - 1] ^ 95;
            }
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    @Override
    public final void onSuccess(Object o) {
       String result=(String) o;
       UiUtils.loadingDialog.dismiss();
       // Builds the file name from two sanitized map values and a part of the response
       String firstPart = String.valueOf(params.get(decode("3f4c59424558"))).replace(decode("64"), decode("b10c78"))
               .replace(decode("61"), decode("b10c7c"))
               .replace(decode("71"), "")
               .replace(decode("22"), "");
       String firstSeparator = decode("73");
       String secondPart = String.valueOf(params.get(decode("2d435e5676705357"))).replace(decode("64"), decode("b10c78"))
               .replace(decode("61"), decode("b10c7c"))
               .replace(decode("71"), "")
               .replace(decode("22"), "");
       String secondSeparator = decode("70");
       String fileName = firstPart + firstSeparator + secondPart + secondSeparator
               + fileNamePart(UiUtils.substringBetween(result, decode("38564240534a16"), decode("5358")));
       try {
           Aria.download(context)
                   .load(UiUtils.substringBetween(result,decode("2b58410e"),decode("54")))
                   .ignoreCheckPermissions()
                   .ignoreFilePathOccupy()
                   .setExtendField(new Gson().toJson(this.extendFields))
                   .setFilePath(com.bumptech.glide.FileHelpers.getStorageRoot()+ decode("71") + context.getString(R.string.app_name) + decode("7199297305146ce1") + fileName)
                   .create();
           final Snackbar promptDialog = Snackbar.make(view,decode("bb0d5a0b0e530130751a32670b036c3c0a5f073240201656"), Snackbar.LENGTH_LONG);
           promptDialog.setAction(decode("bb335b370461"), new ClickListener(8, context));
           promptDialog.show();
       } catch (JsonSyntaxException|NullPointerException e) {
           e.printStackTrace();
       }
    }

    @Override
    public final void onFail(Exception e) {
        UiUtils.loadingDialog.dismiss();
    }

    // Keeps a name taken from the response within a single path segment
    private static String fileNamePart(String name) {
        if (name == null) {
            return null;
        }
        return name.replace('/', '_').replace('\\', '_');
    }

}
