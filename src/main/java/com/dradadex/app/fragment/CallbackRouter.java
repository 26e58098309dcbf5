/*
 * Routes list item clicks and tab setup to one of several screens: the integer type chosen at
 * construction picks the branch, and target holds the object that branch casts and acts on. Click
 * branches read values out of the clicked HashMap, copy them into Intent extras under keys
 * produced by each caller's decode helper, and start a player, search or details activity. The
 * music branches instead move MusicActivity's pager to its first page and ask its list fragment to
 * load. Tab setup acts only for type 7. Whoever constructs the router must pair type with the
 * matching target class, since every branch casts target without checking.
 */
package com.dradadex.app.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dradadex.xk.activity.tools.PlayerActivity;
import com.dradadex.xk.base.AdapterItemClickListener;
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

// Implements an item click and a tab title callback; the type selects which behaviour runs on the
// target. (The player library's listener lambdas and the shape code that the obfuscator had merged
// in here are left out: nothing in the app calls them.)
public final class CallbackRouter implements AdapterItemClickListener, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Branch selector: 0 to 6 and 8 each pick a click handler, 7 picks the tab binder, and any
     * other value falls through to the search activity handler.
     */
    public final int type;
    /**
     * Owner of the branch's behaviour; each branch casts it to the one class that branch expects,
     * so it has to match type.
     */
    public final Object target;

    public CallbackRouter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // Each case returns at its end, so exactly one handler runs per click.
        switch (type) {
            case 0: {
                VideoListCallback callback = (VideoListCallback) target;
                HashMap map = (HashMap) data;
                Intent intent = new Intent();
                String key = VideoListCallback.decode("791a03");
                VideoListFragment fragment = callback.videoFragment;
                // The first extra is read from the fragment's own list at the clicked position
                // rather than from data; String.valueOf turns a missing key into the text "null"
                // rather than failing.
                intent.putExtra(key,
                        String.valueOf(((HashMap) VideoListFragment.getListmap(fragment).get(position))
                                .get(VideoListCallback.decode("791a03"))));
                // The second extra comes from the clicked map itself, not from the fragment's
                // list.
                intent.putExtra(VideoListCallback.decode("7800000514"),
                        String.valueOf(map.get(VideoListCallback.decode("7800000514"))));
                intent.putExtra(VideoListCallback.decode("65070218020e"), false);
                // The Intent was built empty, so setClass with the fragment's stored context
                // supplies the target component before launch.
                intent.setClass(fragment.context, PlayerActivity.class);
                fragment.startActivity(intent);
                return;
            }
            case 1: {
                MovieHotLoadCallback callback = (MovieHotLoadCallback) target;
                HashMap map = (HashMap) data;
                MovieHotAdapter adapter = callback.adapter;
                // Search is started from the adapter's context with one string copied from the
                // clicked map.
                adapter.context.startActivity(new Intent(adapter.context, MovieSearchActivity.class)
                        .putExtra(MovieHotLoadCallback.decode("05343733"),
                                String.valueOf(map.get(MovieHotLoadCallback.decode("1f26262332")))));
                return;
            }
            case 2: {
                MovieLoadCallback callback = (MovieLoadCallback) target;
                HashMap map = (HashMap) data;
                MovieFragment fragment = callback.fragment;
                // Same as case 1, except that the context comes from the owning MovieFragment.
                fragment.context.startActivity(new Intent(fragment.context, MovieSearchActivity.class)
                        .putExtra(MovieLoadCallback.decode("3b646763"),
                                String.valueOf(map.get(MovieLoadCallback.decode("2176767362")))));
                return;
            }
            case 3: {
                MovieSearchRefreshCallback callback = (MovieSearchRefreshCallback) target;
                HashMap map = (HashMap) data;
                MovieSearchFragment fragment = callback.fragment;
                // Six values from the clicked search result are copied across; each is read under
                // one key and stored under a different one.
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
                // This last value also has every occurrence of one decoded substring removed
                // before it is sent.
                intent.putExtra(key,
                        String.valueOf(map.get(MovieSearchRefreshCallback.decode("400614243003120739351801")))
                                .replace(MovieSearchRefreshCallback.decode("121f1f"), ""));
                fragment.startActivity(intent);
                return;
            }
            case 4: {
                PlayListCallback callback = (PlayListCallback) target;
                HashMap map = (HashMap) data;
                // The adapter's context must be a MusicActivity. Its pager is switched to page 0,
                // then its musicListFragment loads by the clicked item's value.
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
                // Position 0 is ignored here, so the first row never triggers a load; every other
                // row behaves like case 6.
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
                // Like case 5 but with no position check, and the key comes from this class's
                // decode instead of transcode.
                Fragment fragment = callback.fragment;
                ((MusicActivity) fragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                ((MusicActivity) fragment.requireActivity()).musicListFragment
                        .getMusicList(String.valueOf(map.get(MusicFragmentCallback.decode("2068"))));
                return;
            }
            case 8:
                // Type 8 hands view, map and position to a static helper on the details activity.
                MovieDetailsActivity.showDetailDialog((MovieDetailsActivity) target, view, (HashMap) data, position);
                return;
            default:
                // Every type not matched above, including 7, lands here with target cast to
                // MovieSearchActivity.
                MovieSearchActivity.handleItemClick((MovieSearchActivity) target, view, (HashMap) data, position);
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Only type 7 binds a movie tab. (The other types called MusicActivity.configureMusicTab, which the tree
        // does not hold: MusicActivity's pager has no tab row, and nothing hands this class to a TabLayoutMediator.)
        if (this.type == 7) {
            MovieActivity.bindTabTitle((MovieActivity) target, tab, position);
        }
    }
}
