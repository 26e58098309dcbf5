/*
 * Loads a paged list of entries for one id, given in the fragment arguments, into a RecyclerView
 * under a refresh layout with pull-to-refresh and load-more. lazyLoad starts an immediate auto
 * refresh. The static refresh and loadMore helpers call refreshPage and loadMorePage. Both build a
 * URL from decoded pieces, the page value and the id, add a user-agent header and enqueue a
 * callback. The load-more callback stores its batch in listmap1 and appends it to listmap.
 */
package com.dradadex.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.ApiRequest;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentPlaylistBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayListFragment extends BaseFragment<FragmentPlaylistBinding> {
    /**
     * Request offset: refreshPage resets it to 1 and loadMorePage adds 30 to it, so later requests
     * send 31, then 61.
     */
    private int page = 1;
    private String id;
    /**
     * Every row loaded so far; the load-more callback appends each new batch here.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Holds only the batch from the most recent load-more response.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    // Decodes a hex string whose bytes are XOR-chained with a key derived from i.
    public static String stringDecrypt(String s, int i) {
        try {

            byte[] data = new byte[s.length() / 2];
            char[] chars = s.toCharArray();
            for (int byteIndex = 0, charIndex = 0; byteIndex < data.length; charIndex += 2, byteIndex++) {
                data[byteIndex] = (byte) (("".indexOf(chars[charIndex]) << 4) | "".indexOf(chars[charIndex + 1]));
            }
            // The chain key depends on i; for 78 it is 78 ^ 15 = 65.
            byte key = (byte) (i ^ 15);
            // The first byte is XORed with 46 before chaining.
            byte o = (byte) (data[0] ^ 46);
            data[0] = o;
            for (int index = 1; index < data.length; index++) {
                o = (byte) (o ^ data[index] ^ key);
                data[index] = o;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void refreshPage(FragmentPlaylistBinding binding, RefreshLayout lifecycleOwner) {
        // Resets to the first offset before the URL is built, so a refresh always requests the
        // start.
        page = 1;
        ApiRequest.HttpRequest request = new ApiRequest.HttpRequest();
        request.url = stringDecrypt("", 78) + page + stringDecrypt("", 78) + id;
        // The header value is the WebView default user agent; requireContext throws if the
        // fragment is not attached.
        request.addHeader(stringDecrypt("", 78), WebSettings.getDefaultUserAgent(requireContext()));
        request.create().
                enqueue(new MusicFragmentCallback(this, binding));
    }

    private void loadMorePage(FragmentPlaylistBinding binding, RefreshLayout lifecycleOwner) {
        page += 30;
        ApiRequest.HttpRequest request = new ApiRequest.HttpRequest();
        request.url = stringDecrypt("", 78) + page + stringDecrypt("", 78) + id;
        request.addHeader(stringDecrypt("", 78), WebSettings.getDefaultUserAgent(requireContext()));
        request.create().
                enqueue(new PlayListLoadMoreCallback(this, binding));
    }

    // Accessors used by the listener and callback classes of this package.
    public static ArrayList getListmap(PlayListFragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(PlayListFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static void setListmap1(PlayListFragment fragment, ArrayList listmap1) {
        fragment.listmap1 = listmap1;
    }

    public static void loadMore(PlayListFragment fragment, FragmentPlaylistBinding binding,
            RefreshLayout lifecycleOwner) {
        fragment.loadMorePage(binding, lifecycleOwner);
    }

    public static ArrayList getListmap1(PlayListFragment fragment) {
        return fragment.listmap1;
    }

    public static void refresh(PlayListFragment fragment, FragmentPlaylistBinding binding,
            RefreshLayout lifecycleOwner) {
        fragment.refreshPage(binding, lifecycleOwner);
    }

    @Override
    public void lazyLoad() {
        // A delay of 0 starts the refresh right away when the fragment is lazily loaded.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPlaylistBinding binding, FragmentActivity activity) {
        // A large cache keeps up to 9999 bound item views instead of rebinding them while
        // scrolling.
        binding.rv.setItemViewCacheSize(9999);
        // Without arguments, no id is read and neither listener is attached, so no request is ever
        // made.
        if (getArguments() != null) {
            id = getArguments().getString(stringDecrypt("", 78));
            // The same listener class is attached for both refresh and load-more.
            binding.srl.setOnRefreshListener(new PlayListRefreshListener(this, binding));
            binding.srl.setOnLoadMoreListener(new PlayListRefreshListener(this, binding));
        }
    }
}
