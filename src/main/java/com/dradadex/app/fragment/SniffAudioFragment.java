/*
 * Keeps the list of sniffed audio items. addImages appends one item and notifies only the new row,
 * and removeDataAll empties the list and redraws every row. A tap reads the item's url and opens a
 * bottom sheet titled with the guessed file name. It plays the audio with a player that belongs to
 * that sheet and is released when the sheet is dismissed. onAudioSheetShown expands the sheet to
 * its full height.
 */
package com.dradadex.app.fragment;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dradadex.app.DialogShowListener;
import com.dradadex.app.RefreshListener;
import com.dradadex.rjk.R;
import com.dradadex.xk.adapter.AudioSniffAdapter;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.DialogMusicPlayBinding;
import com.dradadex.xk.databinding.FragmentRecyclerBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * The audio files that SniffWebFragment's page loads, listed as they are found; a tap plays one
 * in a bottom sheet.
 */
public class SniffAudioFragment extends BaseFragment<FragmentRecyclerBinding> {
    /**
     * The field is final, so the list handed to the adapter in onInitView stays the one that
     * addImages and removeDataAll change.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private AudioSniffAdapter adapter;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentRecyclerBinding binding, FragmentActivity activity) {
        adapter = new AudioSniffAdapter(listmap);
        adapter.setOnItemClickListener((view, item, position) -> play(item));
        binding.rv.setLayoutManager(new LinearLayoutManager(activity));
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
    }

    public void addImages(HashMap<String, Object> item) {
        listmap.add(item);
        // The adapter is null until onInitView runs, so earlier items are only stored and nothing
        // is notified. The new row's position is size minus one, so the third item goes in at 2.
        if (adapter != null) adapter.notifyItemInserted(listmap.size() - 1);
    }

    public void removeDataAll() {
        listmap.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void play(HashMap<String, Object> item) {
        // The url is kept under the key FourClickListener (kind 8) stores it with.
        String url = String.valueOf(item.get(RefreshListener.decodeXorHex2("e94a1d68581b")));
        DialogMusicPlayBinding sheet = DialogMusicPlayBinding.inflate(LayoutInflater.from(context));
        sheet.title.setText(URLUtil.guessFileName(url, null, null));
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
        dialog.setContentView(sheet.getRoot());
        dialog.setOnShowListener(new DialogShowListener(this, dialog, sheet, 7));
        MediaPlayer player = new MediaPlayer();
        // Each tap makes its own player, and this listener releases it however the sheet closes:
        // by the button, by a swipe or by a failed setup below.
        dialog.setOnDismissListener(d -> player.release());
        sheet.button1.setOnClickListener(v -> dialog.dismiss());
        // The sheet is shown before the data source is set, so a failure below dismisses a visible
        // sheet and releases the player through the dismiss listener.
        dialog.show();
        try {
            player.setDataSource(url);
            // prepareAsync returns at once, and playback starts only when the prepared listener
            // fires.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    public static void onAudioSheetShown(SniffAudioFragment fragment, BottomSheetDialog dialog, DialogMusicPlayBinding sheet, DialogInterface dialogInterface) {
        // design_bottom_sheet is the Material frame inside BottomSheetDialog. requireNonNull fails
        // at once if that frame is absent.
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(Objects.requireNonNull((FrameLayout) dialog.findViewById(R.id.design_bottom_sheet)));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
