/*
 * Sends list-item clicks, load-more requests, save results and page-check events from several
 * screens to static handlers on the screen that owns them. An instance is built with a kind number
 * plus an owner and an extra value. onItemClick switches on kind and casts those two values to the
 * screen and the adapter or string array that branch expects before forwarding the click. accept,
 * onLoadMore and onShow ignore kind and always cast owner and extra to one fixed pair of types.
 * The fields are final, so the routing chosen at construction never changes.
 */
package com.dradadex.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.dradadex.xk.activity.tools.MusicKgActivity;
import com.dradadex.xk.activity.tools.MusicKgCallback;
import com.dradadex.xk.activity.tools.MusicNeteaseActivity;
import com.dradadex.xk.activity.tools.MusicQqActivity;
import com.dradadex.xk.activity.tools.MusicQqCallback;
import com.dradadex.xk.activity.tools.NeteaseSearchCallback;
import com.dradadex.xk.activity.tools.PictureNineActivity;
import com.dradadex.xk.adapter.MusicKgAdapter;
import com.dradadex.xk.adapter.MusicNeteaseAdapter;
import com.dradadex.xk.adapter.MusicQqAdapter;
import com.dradadex.xk.adapter.SwitchListAdapter;
import com.dradadex.xk.base.AdapterItemClickListener;
import com.dradadex.xk.movie.adapter.MovieButtonAdapter;
import com.dradadex.xk.music.activity.MusicActivity;
import com.dradadex.music.fragment.MusicListFragment;
import com.dradadex.music.fragment.PlayListAllLoadCallback;
import com.dradadex.download.utils.UiUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One class stands in for many single-method callbacks. kind selects the behaviour, and owner and
 * extra carry the captured values, whose types depend on kind. A kind paired with the wrong types
 * fails with ClassCastException. (The player library's listener and track-selection code that the
 * obfuscator had merged in here is left out: nothing in the app calls it.)
 */
public final class DispatchCallback implements AdapterItemClickListener, OnLoadMoreListener {
    /**
     * Chooses the onItemClick branch. Values 0 to 6 have their own cases, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int kind;
    public final Object owner;
    public final Object extra;

    public DispatchCallback(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Hands a saved file to PictureNineActivity. It uses owner as the activity and extra as the
     * list passed along with the file, whatever kind is.
     */
    public void accept(Object obj) {
        PictureNineActivity.onFileSaved((PictureNineActivity) owner, (File) obj, (ArrayList) extra);
    }

    /**
     * Deliberately does nothing, and both arguments are ignored.
     */
    public void onEmpty(ArrayList arrayList, boolean z) {  }

    @Override
    public void onItemClick(View view, int position, Object obj) {
        switch (kind) {
            // Kinds 0 to 2 pass the clicked row as a HashMap, so the adapter must supply a map as
            // obj or the cast fails.
            case 0:
                BrowserActivity.onListItemClick((BrowserActivity) owner, (String[]) extra, view, (HashMap) obj, position);
                break;

            case  1:
                DownActivity.onListItemClick((DownActivity) owner, (String[]) extra, view, (HashMap) obj, position);
                break;

            case 2:
                SearchActivity.onListItemClick((SearchActivity) owner, (SwitchListAdapter) extra, view, (HashMap) obj, position);
                break;

            case 3: {
                // Here owner is a SearchResultCallback and extra is raw text. The activity is
                // reached through the callback's resultCallback field.
                SearchResultCallback callback = (SearchResultCallback) owner;
                String text = (String) extra;
                HashMap map = (HashMap) obj;
                SearchAppActivity activity = (SearchAppActivity) callback.resultCallback.activity;
                // A row goes to an external handler only when one field equals a fixed value and a
                // second field lacks a fixed substring. Every other row opens the in-app details
                // screen.
                if (String.valueOf(map.get(SearchResultCallback.decode("72757c70")))
                        .equals(SearchResultCallback.decode("6f74766f"))
                        && !String.valueOf(map.get(SearchResultCallback.decode("75726b67")))
                        .contains(SearchResultCallback.decode("e71f7e0c30623c2e72"))) {
                    // If no activity can take the implicit intent, startActivity throws. The catch
                    // only prints the trace, so the click then has no visible effect.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(SearchResultCallback.decode("60606579726962252868757e647535206d7872696e2f1770637d"));
                        intent.setData(Uri.parse(String.valueOf(map.get(SearchResultCallback.decode("746871")))));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(activity, AppDetailsActivity.class);
                    // Two fixed substrings are removed from the map's value before it is stored as
                    // an extra.
                    intent.putExtra(SearchResultCallback.decode("7572727766"),
                            String.valueOf(map.get(SearchResultCallback.decode("6f6063675551626f")))
                            .replace(SearchResultCallback.decode("2f207e74"), "")
                            .replace(SearchResultCallback.decode("e20c7f173a7d243062301e760d0c7e"), ""));
                    intent.putExtra(SearchResultCallback.decode("72757c70"),
                            String.valueOf(map.get(SearchResultCallback.decode("72757c70"))));
                    intent.putExtra(SearchResultCallback.decode("75726b67"),
                            String.valueOf(map.get(SearchResultCallback.decode("75726b67"))));
                    // The map value is appended to a fixed prefix. A missing key gives the text
                    // "null" through string concatenation.
                    intent.putExtra(SearchResultCallback.decode("686b63696d"),
                            SearchResultCallback.decode("69736f6b6c267a6f296b63696d2436776f7a7a6f6f2e22636d2d296b63696d252965632f")
                            + map.get(SearchResultCallback.decode("686563")));
                    String key = SearchResultCallback.decode("746871");
                    String prefix = SearchResultCallback.decode("69736f6b");
                    Context context = activity.context;
                    // The middle part comes from the captured text between two markers, taken with
                    // UiUtils.substringBetween. The last part is read from the activity's result
                    // list at position, not from the clicked map, so position must index that list
                    // in the same order as the adapter.
                    intent.putExtra(key,
                            prefix + UiUtils.substringBetween(text,
                            SearchResultCallback.decode("69736f6b"),
                            SearchResultCallback.decode("2f22636d2d"))
                            + SearchResultCallback.decode("2f22636d2d")
                            + ((HashMap) SearchAppActivity.getResults(activity).get(position))
                            .get(SearchResultCallback.decode("6862")));
                    // The activity's sources are serialised to JSON with Gson so the details
                    // screen receives them as a single string extra.
                    intent.putExtra(SearchResultCallback.decode("6d6a7568"),
                            new Gson().toJson(SearchAppActivity.getSources(activity)));
                    activity.startActivity(intent);
                }
                break;
            }

            case 4: {
                MusicKgCallback callback = (MusicKgCallback) owner;
                MusicKgAdapter adapter = (MusicKgAdapter) extra;
                HashMap map = (HashMap) obj;
                // The row is marked selected before playback starts. In this branch and the next
                // two, a missing map key reaches playSong as the text "null", because
                // String.valueOf turns null into that word.
                adapter.setSelection(position);
                MusicKgActivity.playSong(callback.activity,
                        String.valueOf(map.get(MusicKgCallback.decode("5b48484d5c"))),
                        String.valueOf(map.get(MusicKgCallback.decode("5c4f525c5742"))),
                        String.valueOf(map.get(MusicKgCallback.decode("46515f"))),
                        String.valueOf(map.get(MusicKgCallback.decode("5a524b"))));
                break;
            }

            case 5: {
                NeteaseSearchCallback holder = (NeteaseSearchCallback) owner;
                MusicNeteaseAdapter adapter = (MusicNeteaseAdapter) extra;
                HashMap map = (HashMap) obj;
                adapter.setSelection(position);
                Object rawId = map.get(NeteaseSearchCallback.decode("2822"));
                // the id may arrive as a Double from JSON
                Integer id = 0;
                // Any value that is neither Double nor Integer, including null or a string, leaves
                // id at 0, so playSong receives "0". A Double such as 1234.0 becomes 1234, and
                // values beyond the int range saturate at the int limits.
                if (rawId instanceof Double) {
                    id = ((Double) rawId).intValue();
                } else if (rawId instanceof Integer) {
                    id = (Integer) rawId;
                }
                // This branch passes the NeteaseSearchCallback's owner field to playSong, while
                // kinds 4 and 6 pass their callback's activity field.
                MusicNeteaseActivity.playSong(holder.owner, String.valueOf(id),
                        String.valueOf(map.get(NeteaseSearchCallback.decode("3532323726"))));
                break;
            }

            case 6: {
                MusicQqCallback callback = (MusicQqCallback) owner;
                MusicQqAdapter adapter = (MusicQqAdapter) extra;
                HashMap map = (HashMap) obj;
                adapter.setSelection(position);
                MusicQqActivity.playSong(callback.activity,
                        String.valueOf(map.get(MusicQqCallback.decode("013d"))),
                        String.valueOf(map.get(MusicQqCallback.decode("1b2c3139081b2d2d2839"))));
                break;
            }

            default: {
                // Owner is a PlayListAllLoadCallback and extra is a MovieButtonAdapter. The map
                // cast still runs even though its value is not used.
                PlayListAllLoadCallback callback = (PlayListAllLoadCallback) owner;
                MovieButtonAdapter adapter = (MovieButtonAdapter) extra;
                HashMap map = (HashMap) obj;
                adapter.setSelection(position);
                // The adapter position is used directly as the pager page index, so buttons and
                // pages must line up one to one.
                callback.fragment.binding.viewPager.setCurrentItem(position);
                break;
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout rv) {
        // The search string captured in extra goes to the fragment together with the refresh
        // layout, which lets the handler end the load-more state.
        MusicListFragment.onSearchResult((MusicListFragment) owner, (String) extra, rv);
    }

    public void onShow(ArrayList arrayList, boolean z) {
        // Owner is a MusicActivity and extra is the bottom sheet being shown. Both event arguments
        // are forwarded unchanged.
        MusicActivity.onPageChecked((MusicActivity) owner, (BottomSheetDialog) extra, arrayList, z);
    }
}
