package com.dradadex.app.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentRecyclerBinding;
import com.just.agentweb.AgentWeb;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The web tab of SearchActivity's sniff mode: shows the search page for the keyword; its
 * SniffWebViewClient sorts what the page loads into the image, video and audio lists and tabs.
 */
public class SniffWebFragment extends BaseFragment<FragmentRecyclerBinding> {
    /** The search page's address, hidden in the build. */
    private static final String SEARCH_URL = "";
    public AgentWeb mAgentWeb;
    private final ArrayList<HashMap<String, Object>> imageList = new ArrayList<>();
    private final ArrayList<HashMap<String, Object>> videoList = new ArrayList<>();
    private final ArrayList<HashMap<String, Object>> audioList = new ArrayList<>();

    public SniffWebFragment() {
        this("");
    }

    /** The keyword goes in the arguments, which the fragment manager hands to a fragment it makes again. */
    public SniffWebFragment(String keyword) {
        Bundle arguments = new Bundle();
        arguments.putString("keyword", keyword);
        setArguments(arguments);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentRecyclerBinding binding, FragmentActivity activity) {
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(new SniffWebViewClient(0, this))
                .createAgentWeb()
                .ready()
                .go(SEARCH_URL + Uri.encode(requireArguments().getString("keyword")));
    }

    @Override
    public void lazyLoad() {
    }

    public static ArrayList<HashMap<String, Object>> getImageList(SniffWebFragment fragment) {
        return fragment.imageList;
    }

    public static ArrayList<HashMap<String, Object>> getVideoList(SniffWebFragment fragment) {
        return fragment.videoList;
    }

    public static ArrayList<HashMap<String, Object>> getAudioList(SniffWebFragment fragment) {
        return fragment.audioList;
    }
}
