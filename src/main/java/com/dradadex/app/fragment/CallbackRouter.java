package com.dradadex.app.fragment;

import android.content.Intent;
import android.graphics.RectF;
import android.view.Display;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradadex.xk.activity.tools.PlayerActivity;
import com.dradadex.xk.base.Disposable;
import com.dradadex.xk.movie.activity.MovieActivity;
import com.dradadex.xk.movie.activity.MovieDetailsActivity;
import com.dradadex.xk.movie.activity.MovieSearchActivity;
import com.dradadex.xk.movie.adapter.MovieHotAdapter;
import com.dradadex.xk.movie.adapter.MovieHotLoadCallback;
import com.dradadex.xk.movie.fragment.MovieFragment;
import com.dradadex.xk.movie.fragment.MovieLoadCallback;
import com.dradadex.xk.movie.fragment.MovieSearchFragment;
import com.dradadex.xk.movie.fragment.MovieSearchRefreshCallback;
import com.dradadex.xk.music.activity.MusicActivity;
import com.dradadex.xk.music.adapter.MusicPlayListAdapter;
import com.dradadex.xk.music.adapter.PlayListCallback;
import com.dradadex.music.fragment.MusicFragmentCallback;
import com.dradadex.music.fragment.MusicListFragmentRef;

import java.util.HashMap;
import java.util.List;

// Implements several callback interfaces; the type selects which behaviour runs on the target.
public final class CallbackRouter implements Disposable, ufee9u627u62bufea1.ufeedufecdufeabufec9_2,
        u628ufe8fufec5u644.u628ufe99u630u646_2, com.google.android.material.shape.ufeddu641ufef1u647_2,
        com.google.android.material.internal.u648u643ufe9dufead_2, u631u637u634u639.u62bu64au63au647,
        ufeb5u628u632ufef1.u641u645u636ufe9d_2 {

    /**
     * type picks the branch in every callback method, and target is cast to whatever that branch
     * expects. The pair is never checked when the object is built, so a mismatch throws
     * ClassCastException only when the callback fires.
     */
    public final int type;
    public final Object target;

    public CallbackRouter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // Types 0 to 6 and 8 are handled here. Every other type falls to default and casts target
        // to MovieSearchActivity. That includes 7, which the tab callback uses.
        switch (type) {
            case 0: {
                VideoListCallback callback = (VideoListCallback) target;
                // Each String.valueOf call below turns a missing key into the text "null", so
                // extras are never null.
                HashMap map = (HashMap) data;
                Intent intent = new Intent();
                String key = VideoListCallback.decode("791a03");
                VideoListFragment fragment = callback.videoFragment;
                // This extra is read from the fragment's own list at position, not from data.
                // Position must index that list, and the row should be the same one that was
                // clicked.
                intent.putExtra(key,
                        String.valueOf(((HashMap) VideoListFragment.getListmap(fragment).get(position))
                                .get(VideoListCallback.decode("791a03"))));
                intent.putExtra(VideoListCallback.decode("7800000514"),
                        String.valueOf(map.get(VideoListCallback.decode("7800000514"))));
                intent.putExtra(VideoListCallback.decode("65070218020e"), false);
                intent.setClass(fragment.context, PlayerActivity.class);
                fragment.startActivity(intent);
                return;
            }
            case 1: {
                MovieHotLoadCallback callback = (MovieHotLoadCallback) target;
                HashMap map = (HashMap) data;
                MovieHotAdapter adapter = callback.adapter;
                adapter.context.startActivity(new Intent(adapter.context, MovieSearchActivity.class)
                        .putExtra(MovieHotLoadCallback.decode("05343733"),
                                String.valueOf(map.get(MovieHotLoadCallback.decode("1f26262332")))));
                return;
            }
            case 2: {
                MovieLoadCallback callback = (MovieLoadCallback) target;
                HashMap map = (HashMap) data;
                MovieFragment fragment = callback.fragment;
                fragment.context.startActivity(new Intent(fragment.context, MovieSearchActivity.class)
                        .putExtra(MovieLoadCallback.decode("3b646763"),
                                String.valueOf(map.get(MovieLoadCallback.decode("2176767362")))));
                return;
            }
            case 3: {
                MovieSearchRefreshCallback callback = (MovieSearchRefreshCallback) target;
                HashMap map = (HashMap) data;
                MovieSearchFragment fragment = callback.fragment;
                Intent intent = new Intent(fragment.requireContext(), MovieDetailsActivity.class);
                intent.putExtra(MovieSearchRefreshCallback.decode("58101317"),
                        String.valueOf(map.get(MovieSearchRefreshCallback.decode("400614242e101317"))));
                intent.putExtra(MovieSearchRefreshCallback.decode("55131e050e1405"),
                        String.valueOf(map.get(MovieSearchRefreshCallback.decode("4006142423131e050e1405"))));
                intent.putExtra(MovieSearchRefreshCallback.decode("5f1b13191d"),
                        String.valueOf(map.get(MovieSearchRefreshCallback.decode("40061424300615"))));
                intent.putExtra(MovieSearchRefreshCallback.decode("440817130c0607"),
                        String.valueOf(map.get(MovieSearchRefreshCallback.decode("40061424320817130c0607"))));
                intent.putExtra(MovieSearchRefreshCallback.decode("461a08191a0a0e"),
                        String.valueOf(map.get(MovieSearchRefreshCallback.decode("4212160a252e101317"))));
                String key = MovieSearchRefreshCallback.decode("46031207131801");
                FragmentActivity activity = fragment.context;
                intent.putExtra(key,
                        String.valueOf(map.get(MovieSearchRefreshCallback.decode("400614243003120739351801")))
                                .replace(MovieSearchRefreshCallback.decode("121f1f"), ""));
                fragment.startActivity(intent);
                return;
            }
            case 4: {
                PlayListCallback callback = (PlayListCallback) target;
                HashMap map = (HashMap) data;
                MusicPlayListAdapter adapter = callback.adapter;
                ((MusicActivity) adapter.context).getBinding().viewPager.setCurrentItem(0);
                ((MusicActivity) adapter.context).musicListFragment
                        .getBangList(String.valueOf(map.get(PlayListCallback.decode("5d1315081e090302"))));
                return;
            }
            case 5: {
                MusicListFragmentRef callback = (MusicListFragmentRef) target;
                HashMap map = (HashMap) data;
                Fragment fragment = callback.fragment;
                // Row 0 is ignored. Only the other rows switch the pager to page 0 and load a
                // list.
                if (position != 0) {
                    ((MusicActivity) fragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                    ((MusicActivity) fragment.requireActivity()).musicListFragment
                            .getMusicList(String.valueOf(map.get(MusicListFragmentRef.transcode("2119"))));
                }
                return;
            }
            case 6: {
                MusicFragmentCallback callback = (MusicFragmentCallback) target;
                HashMap map = (HashMap) data;
                Fragment fragment = callback.fragment;
                ((MusicActivity) fragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                ((MusicActivity) fragment.requireActivity()).musicListFragment
                        .getMusicList(String.valueOf(map.get(MusicFragmentCallback.transcode("2068"))));
                return;
            }
            case 8:
                MovieDetailsActivity.showDetailDialog((MovieDetailsActivity) target, view, (HashMap) data, position);
                return;
            default:
                MovieSearchActivity.handleItemClick((MovieSearchActivity) target, view, (HashMap) data, position);
        }
    }

    @Override
    public Object apply(Object input) {
        // Only type 16 returns its input. Every other type ignores input and returns target.
        switch (type) {
            case 16:
                return (ufe95ufeedufea5u644.ufeddu641ufef1u647_2) input;
            default:
                return (u647ufeabufe99u639.ufeafu643u639u636_2) target;
        }
    }

    @Override
    public void invoke(Object listener) {
        // Types 22 to 27 each forward target to one listener method. Every other type treats
        // target as a video size. The listener must always be the shared listener type.
        switch (type) {
            case 22: {
                ufea9ufeadufeddu62a.ufea5ufe8eu633ufe9d_2 metadata = (ufea9ufeadufeddu62a.ufea5ufe8eu633ufe9d_2) target;
                ((ufea9ufeadufeddu62a.ufe95u635u643u631_2) listener).onMediaMetadataChanged(metadata);
                return;
            }
            case 23: {
                List cues = (List) target;
                ((ufea9ufeadufeddu62a.ufe95u635u643u631_2) listener).onCues(cues);
                return;
            }
            case 24: {
                ufec9u634u630ufea1.u628ufe99u630u646_2 cueGroup = (ufec9u634u630ufea1.u628ufe99u630u646_2) target;
                ((ufea9ufeadufeddu62a.ufe95u635u643u631_2) listener).onCues(cueGroup);
                return;
            }
            case 25: {
                ufea9ufeadufeddu62a.ufeafu638ufe95u62d_2 source = (ufea9ufeadufeddu62a.ufeafu638ufe95u62d_2) target;
                ((ufea9ufeadufeddu62a.ufe95u635u643u631_2) listener).onMediaMetadataChanged(source.ثيغه.ﺭﺝفﻩ);
                return;
            }
            case 26: {
                ufec1u631ufe8eu63a.u628ufe99u630u646_2 metadata = (ufec1u631ufe8eu63a.u628ufe99u630u646_2) target;
                ((ufea9ufeadufeddu62a.ufe95u635u643u631_2) listener).onMetadata(metadata);
                return;
            }
            case 27: {
                ufea9ufeadufeddu62a.ufeb9ufec5ufecdu632_2 deviceInfo = (ufea9ufeadufeddu62a.ufeb9ufec5ufecdu632_2) target;
                ((ufea9ufeadufeddu62a.ufe95u635u643u631_2) listener).onDeviceInfoChanged(deviceInfo);
                return;
            }
            default: {
                u62cu62au628u642.ufed9ufeabu62au643_2 videoSize = (u62cu62au628u642.ufed9ufeabu62au643_2) target;
                ((ufea9ufeadufeddu62a.ufe95u635u643u631_2) listener).onVideoSizeChanged(videoSize);
            }
        }
    }

    @Override
    public void ﺙلﺩج(com.google.android.material.tabs.ufeafufeb5u62aufedd tab, int position) {
        // Only type 7 binds a movie tab. Any other type assumes target is a MusicActivity.
        if (this.type == 7) {
            MovieActivity.bindTabTitle((MovieActivity) target, tab, position);
        } else {
            MusicActivity.configureMusicTab((MusicActivity) target, tab, position);
        }
    }

    @Override
    public long ثيغه(long positionInFirstPeriodUs) {
        long periodDurationUs = ((u628ufe8fufec5u644.ufeddu641ufef1u647_2) target).ثيغه;
        long durationUs = ((u628ufe8fufec5u644.ufeddu641ufef1u647_2) target).غﻝزث;
        // The product is taken before the division, so it must fit in a long. For example, 500_000
        // * 2_000_000 / 1_000_000 gives 1_000_000. The result is then passed with bounds 0 and
        // durationUs - 1.
        long clampedPositionUs = ufeb5u628u632ufef1.ufed9ufeabu62au643_2.غﻝزث(positionInFirstPeriodUs * periodDurationUs / 1000000L, 0L,
                durationUs - 1L);
        return clampedPositionUs;
    }

    public void ﺯﺵتﻝ(Display display) {
        u62cu62au628u642.ufed5ufe8fufeadufe8e_2 helper = (u62cu62au628u642.ufed5ufe8fufeadufe8e_2) target;
        if (display != null) {
            // One frame period in nanoseconds. At 60 Hz, 1e9 / 60 gives 16_666_666.
            long defaultDisplayRefreshRateNs = (long) (1_000_000_000.0 / display.getRefreshRate());
            helper.ﺹﻅﻍز = defaultDisplayRefreshRateNs;
            // Eighty percent of the period, multiplied first so the integer division keeps
            // precision. For 16_666_666 this gives 1_333_333_280 / 100 = 13_333_332.
            helper.ﺝمحﺯ = 80 * defaultDisplayRefreshRateNs / 100;
        } else {
            ufeb5u628u632ufef1.ufeafufeb5u62aufedd.ﺫﻍذص("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Both values are marked as unset.
            helper.ﺹﻅﻍز = -9223372036854775807L;
            helper.ﺝمحﺯ = -9223372036854775807L;
        }
    }

    @Override
    public com.google.android.material.shape.ufeb5ufeb1ufeedu639 ﺵﺱﻭع(com.google.android.material.shape.ufeb5ufeb1ufeedu639 cornerTreatment) {
        RectF bounds = (RectF) target;
        // An instance of that type is returned unchanged. Any other treatment is replaced by one
        // built from its value for bounds divided by the shorter side. For example, 20 on a 100 x
        // 40 rect gives 20 / 40 = 0.5.
        return (cornerTreatment instanceof com.google.android.material.shape.ufe9du645u62dufeaf_2) ? (com.google.android.material.shape.ufe9du645u62dufeaf_2) cornerTreatment : new com.google.android.material.shape.ufe9du645u62dufeaf_2(
                cornerTreatment.ﻝبـق(bounds) / Math.min(bounds.width(), bounds.height()));
    }
}
