/*
 * Loads the list of playlist tags when first shown: lazyLoad calls getRcmTagList, which shows a
 * loading dialog and sends one request with the default WebView user agent as a header.
 * PlayListAllLoadCallback receives this fragment and handles the response. The strings and
 * fragments lists start empty, and the code here only hands them out through static getters for
 * other classes to use.
 */
package com.dradadex.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.ApiRequest;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentPlaylistAllBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;

public class PlayListAllFragment extends BaseFragment<FragmentPlaylistAllBinding> {

    private ArrayList<String> strings = new ArrayList<String>();
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public void lazyLoad() {
        getRcmTagList();
    }

    public void getRcmTagList() {
        UiUtils.showLoadingDialog(context);
        ApiRequest.HttpRequest httpRequest = new ApiRequest.HttpRequest();
        httpRequest.url = stringDecrypt("", 118);
        httpRequest.addHeader(stringDecrypt("", 118),
                WebSettings.getDefaultUserAgent(requireContext()));

        httpRequest.build().enqueue(new PlayListAllLoadCallback(this));
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPlaylistAllBinding binding, FragmentActivity activity) {

    }

    /**
     * Returns the live list, not a copy, so changes made by callers show here.
     */
    public static ArrayList<Fragment> getFragments(PlayListAllFragment fragment) {
        return fragment.fragments;
    }

    public static ArrayList<String> getStrings(PlayListAllFragment fragment) {
        return fragment.strings;
    }

    /**
     * Same pair-to-byte and XOR-chain decoding as the other fragments, but with a first-byte
     * constant of 83 and a key of type ^ 32. For type 118 that key is 86, so bytes [a, b] become
     * [a^83, b^(a^83)^86]. Any failure prints the exception and returns an empty string.
     */
    public static String stringDecrypt(String inputStr, int type) {
        try {
            int inputLen = inputStr.length();
            int outLen = inputLen / 2;
            char[] inputChars = inputStr.toCharArray();
            byte[] bytes = new byte[outLen];
            for (int i = 0; i < outLen; i++) {
                int first = "".indexOf(inputChars[i * 2]) << 4;
                int second = "".indexOf(inputChars[i * 2 + 1]);
                bytes[i] = (byte) (first | second);
            }

            byte prime = (byte) (type ^ 32);
            bytes[0] = (byte) (bytes[0] ^ 83);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ prime);
            }
            return new String(bytes, "");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

}
