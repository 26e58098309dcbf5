/*
 * Keeps the list of sniffed video items for the video tab. addImages appends one item and notifies
 * only the new row, and removeDataAll empties the list and redraws every row. The adapter is built
 * over this list in onInitView.
 */
package com.dradadex.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dradadex.xk.adapter.VideoSniffAdapter;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentRecyclerBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** The videos that SniffWebFragment's page loads, listed as they are found. */
public class SniffVideoFragment extends BaseFragment<FragmentRecyclerBinding> {
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private VideoSniffAdapter adapter;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentRecyclerBinding binding, FragmentActivity activity) {
        adapter = new VideoSniffAdapter(listmap);
        binding.rv.setLayoutManager(new LinearLayoutManager(activity));
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
    }

    public void addImages(HashMap<String, Object> item) {
        listmap.add(item);
        // The adapter is null before onInitView, so an item added then is stored without a notify.
        // The fourth item goes in at position 3.
        if (adapter != null) adapter.notifyItemInserted(listmap.size() - 1);
    }

    public void removeDataAll() {
        listmap.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
