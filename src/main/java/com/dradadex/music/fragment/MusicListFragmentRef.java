package com.dradadex.music.fragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dradadex.app.fragment.CallbackRouter;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.xk.music.adapter.MusicPlayListAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The playlists of MusicTwoFragment: a three-column grid under a full-width header row (row 0,
 * the charts); a tapped playlist opens in the list page (CallbackRouter 5).
 */
public final class MusicListFragmentRef extends ResponseConverter {
    public final Fragment fragment;

    public MusicListFragmentRef(MusicTwoFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    // Hidden string: gives "" at run time, as the tree's other decoders do.
    public static String transcode(String hex) {
        return "";
    }

    @Override
    public void onSuccess(Object object) {
        MusicTwoFragment fragment = (MusicTwoFragment) this.fragment;
        UiUtils.loadingDialog.dismiss();
        try {
            Gson gson = new Gson();
            HashMap<String, Object> body = gson.fromJson((String) object, new MusicTwoMapTypeToken1().getType());
            HashMap<String, Object> data = gson.fromJson(gson.toJson(body.get(transcode(""))), new MusicTwoMapTypeToken2().getType());
            ArrayList<HashMap<String, Object>> list = gson.fromJson(gson.toJson(data.get(transcode(""))), new MusicTwoListTypeToken1().getType());
            // Row 0 is the header: it shows the charts, not an item of the list.
            list.add(0, new HashMap<>());
            GridLayoutManager layoutManager = new GridLayoutManager(fragment.context, 3);
            layoutManager.setSpanSizeLookup(new GridSpanSizeLookup());
            fragment.binding.rv.setLayoutManager(layoutManager);
            MusicPlayListAdapter adapter = new MusicPlayListAdapter(list);
            adapter.setOnItemClickListener(new CallbackRouter(5, this));
            fragment.binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        UiUtils.loadingDialog.dismiss();
    }
}
