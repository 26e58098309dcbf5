package com.dradadex.xk.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.xk.adapter.IptvAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/** IptvActivity's channel list: the M3U text's channels, listed; a channel plays in PlayerActivity. */
public final class IptvCallback extends ResponseConverter {
    public final IptvActivity activity;

    public IptvCallback(IptvActivity activity) {
        super(1);
        this.activity = activity;
    }

    /** The decoder's constants are not in the tree: its texts stay hidden (""). */
    public static String decode(String hex) {
        return "";
    }

    @Override
    public void onSuccess(Object o) {
        UiUtils.loadingDialog.dismiss();
        IptvActivity.parseM3U8Content(activity, (String) o);
        // The names, one per channel: the filter only runs while both lists are as long.
        ArrayList<String> names = new ArrayList<>();
        for (HashMap<String, Object> channel : IptvActivity.getListmap(activity)) {
            names.add(String.valueOf(channel.get(decode("3a5f46"))));
        }
        IptvActivity.setList(activity, names);
        TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
        IptvAdapter adapter = new IptvAdapter(IptvActivity.getListmap(activity));
        adapter.setOnItemClickListener(new androidx.core.view.inputmethod.ufeddu628u640u642_2(20, this));
        IptvActivity.setIptvAdapter(activity, adapter);
        activity.binding.rv.setAdapter(adapter);
    }

    @Override
    public void onError(Exception e) {
        UiUtils.loadingDialog.dismiss();
    }
}
