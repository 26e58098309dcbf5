/*
 * Fills QqPrivilegeActivity from a JSON response. The response supplies a header with a circular
 * image and a name, and a list of entries for the RecyclerView. The parsed map and list are kept
 * on the activity's map and listmap fields. Any parse failure, including an empty response, hides
 * the header area and shows a toast, while a request failure only closes the loading dialog.
 */
package com.dradadex.xk.activity.tools;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.QqPrivilegeAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import toast.ToastHelper;

public final class QqPrivilegeCallback extends ResponseConverter {
    public final QqPrivilegeActivity activity;

    public QqPrivilegeCallback(QqPrivilegeActivity activityReference) {
        super(1);
        this.activity = activityReference;
    }

    // Hex-decodes the input, then undoes a chained XOR.
    public static String decode(String encodedData) {
        try {
            byte[] decodedBytes = new byte[encodedData.length() / 2];
            char[] chars = encodedData.toCharArray();
            for (int i = 0; i < decodedBytes.length; i++) {
                decodedBytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            // Key 1 and seed 0x3f differ from the other decode helpers; the order of the XOR
            // operands does not change the result.
            byte key = 1;
            byte previous = (byte) (decodedBytes[0] ^ 0x3f);
            decodedBytes[0] = previous;
            for (int i = 1; i < decodedBytes.length; i++) {
                previous = (byte) (decodedBytes[i] ^ previous ^ key);
                decodedBytes[i] = previous;
            }
            return new String(decodedBytes, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object response) {
        String responseString = (String) response;
        QqPrivilegeActivity qqPrivilegeActivity = this.activity;
        UiUtils.loadingDialog.dismiss();

        try {
            qqPrivilegeActivity.map = new Gson().fromJson(responseString, new TypeToken<HashMap<String, Object>>() {}.getType());
            // Gson returns null for an empty body, so throwing here sends that case down the same
            // path as malformed JSON, which hides the header and shows the toast.
            if (qqPrivilegeActivity.map == null) {
                throw new JsonSyntaxException("Empty response");
            }
            // A missing key serialises to "null", which Gson parses back to a null list that is
            // then passed to the adapter.
            qqPrivilegeActivity.listmap = new Gson().fromJson(new Gson().toJson(qqPrivilegeActivity.map.get(QqPrivilegeCallback.decode("5b041414"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            TransitionManager.beginDelayedTransition(qqPrivilegeActivity.binding.getRoot(), new AutoTransition());
            // The header is made visible inside the transition so it animates in; Glide then
            // center-crops the image and circle-crops it at immediate priority.
            qqPrivilegeActivity.binding.constraint.setVisibility(View.VISIBLE);
            ((RequestBuilder) ((RequestBuilder) Glide.with(qqPrivilegeActivity.context).load(qqPrivilegeActivity.map.get(QqPrivilegeCallback.decode("5e1616141412"))).centerCrop()).priority(Priority.IMMEDIATE)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(qqPrivilegeActivity.binding.icon);
            qqPrivilegeActivity.binding.name.setText(String.valueOf(qqPrivilegeActivity.map.get(QqPrivilegeCallback.decode("510e0d09"))));
            BaseAdapter<HashMap<String, Object>> adapter = new QqPrivilegeAdapter(qqPrivilegeActivity.listmap);
            adapter.setOnItemClickListener(new androidx.constraintlayout.core.state.ufeafufeb5u62aufedd(16));
            qqPrivilegeActivity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
            // The header is hidden so an earlier result does not stay on screen next to the error
            // toast.
            TransitionManager.beginDelayedTransition(qqPrivilegeActivity.binding.getRoot(), new AutoTransition());
            qqPrivilegeActivity.binding.constraint.setVisibility(View.GONE);
            ToastHelper.makeText(qqPrivilegeActivity.context, QqPrivilegeCallback.decode("d97b374e583d68681b7f5e015e5829705d237e6e2a")).show();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        UiUtils.loadingDialog.dismiss();
    }
}
