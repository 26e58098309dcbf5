/*
 * Handles the response that lists horoscope choices. The loading dialog is dismissed first, then
 * the JSON array is parsed and shown in a dialog whose RecyclerView lists the entries. Item clicks
 * go to a listener that holds this callback, the dialog and the parsed list, so it can act on the
 * chosen entry and close the dialog.
 */
package com.dradadex.app.fragment;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.rjk.R;
import com.dradadex.xk.adapter.HoroscopeAdapter;
import com.dradadex.xk.databinding.DialogHoroscopeSwitchBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class HoroscopeSwitchCallback extends com.dradadex.download.utils.ResponseConverter {
    public final HomeToolsFragment homeToolsFragment;

    public HoroscopeSwitchCallback(HomeToolsFragment fragment) {
        super(1);
        this.homeToolsFragment = fragment;
    }
    /**
     * Decodes a lowercase-hex string: pairs become bytes, the first byte is XORed with a constant,
     * and each later byte with the decoded byte before it and key. Failures print and return an
     * empty string.
     */
    public static String decode(String encodedText) {
        try {
            int len = encodedText.length() / 2;
            byte[] data = new byte[len];
            char[] encodedArray = encodedText.toCharArray();

            // Reverse the hexadecimal encoding
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("0123456789abcdef".indexOf(encodedArray[i * 2]) << 4)
                        | "0123456789abcdef".indexOf(encodedArray[i * 2 + 1]));
            }

            // Reverse the XOR encryption
            byte key = (byte) 0x2F;

            data[0] = (byte) (data[0] ^ (byte) (0X57));
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onSuccess(Object res) {
        String str = (String) res;
        HomeToolsFragment homeToolsFragment = this.homeToolsFragment;
        // Dismissing before parsing means the loading dialog closes even when the JSON is
        // malformed.
        UiUtils.loadingDialog.dismiss();

        try {
            // Parsing comes before any dialog is built, so a JsonSyntaxException leaves no dialog
            // on screen.
            ArrayList<HashMap<String, Object>> listmap = new Gson().fromJson(str, new HomeToolsListTypeToken().getType());
            DialogHoroscopeSwitchBinding inflate = DialogHoroscopeSwitchBinding.inflate(LayoutInflater.from(homeToolsFragment.context));
            Dialog create = new MaterialAlertDialogBuilder(homeToolsFragment.context).setView(inflate.getRoot()).create();
            create.show();
            // The window attributes are changed after show(). The width is nine tenths of the
            // screen width with integer division, so 1080 px gives 108 * 9 = 972 px.
            WindowManager.LayoutParams attr = create.getWindow().getAttributes();
            attr.width = (homeToolsFragment.context.getResources().getDisplayMetrics().widthPixels / 10) * 9;
            create.getWindow().setAttributes(attr);
            create.getWindow().setWindowAnimations(R.style.MyDialogScale);
            HoroscopeAdapter horoscopeAdapter = new HoroscopeAdapter(homeToolsFragment.requireContext(), listmap);
            // The listener gets the same list the adapter displays, so a clicked position indexes
            // the matching entry.
            horoscopeAdapter.setmOnItemClickListener(new androidx.transition.HoroscopeItemListener(this, create, listmap));
            inflate.recyclerView.setAdapter(horoscopeAdapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // On a failed request only the loading dialog is closed; no dialog is shown.
        UiUtils.loadingDialog.dismiss();
    }
}
