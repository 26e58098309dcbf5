/*
 * Fetches a playlist the first time the fragment is shown: lazyLoad shows a loading dialog and
 * requests a fixed id through getPlayList. The request URL is a decoded prefix followed by the id,
 * and one header carries the device's default WebView user agent. MusicListFragmentRef receives
 * this fragment and handles the response.
 */
package com.dradadex.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.ApiRequest;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentMusicTwoBinding;
import com.dradadex.download.utils.UiUtils;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {

    public void getPlayList(String id) {
        ApiRequest.HttpRequest httpRequest = new ApiRequest.HttpRequest();
        // The id is appended as is, so it must already be URL-safe.
        httpRequest.url = stringDecrypt("", 26) + id;
        httpRequest.addHeader(stringDecrypt("", 26),
                WebSettings.getDefaultUserAgent(context));
        httpRequest.build().enqueue(new MusicListFragmentRef(this));
    }

    @Override
    public void lazyLoad() {
        UiUtils.showLoadingDialog(context);
        getPlayList(stringDecrypt("", 26));
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        // A cache this large keeps nearly every row's view alive instead of rebinding it on
        // scroll.
        binding.rv.setItemViewCacheSize(9999);
    }

    /**
     * Same pair-to-byte and XOR-chain decoding as the other fragments, but with a first-byte
     * constant of 7 and a key of type ^ 100. For type 26 that key is 126, so bytes [a, b] become
     * [a^7, b^(a^7)^126]; the same input decodes differently here than in the other classes.
     * Failures print the exception and return an empty string.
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

            byte prime = (byte) (type ^ 100);
            bytes[0] = (byte) (bytes[0] ^ 7);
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
