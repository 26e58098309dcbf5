package com.dradadex.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.dradadex.xk.activity.tools.MusicKgActivity;
import com.dradadex.xk.activity.tools.MusicKgCallback;
import com.dradadex.xk.activity.tools.MusicNeteaseActivity;
import com.dradadex.xk.activity.tools.MusicQqActivity;
import com.dradadex.xk.activity.tools.MusicQqCallback;
import com.dradadex.xk.activity.tools.NeteaseMusicHolder;
import com.dradadex.xk.activity.tools.PictureNineActivity;
import com.dradadex.xk.adapter.MusicKgAdapter;
import com.dradadex.xk.adapter.MusicNeteaseAdapter;
import com.dradadex.xk.adapter.MusicQqAdapter;
import com.dradadex.xk.adapter.SwitchListAdapter;
import com.dradadex.xk.base.Disposable;
import com.dradadex.xk.databinding.FragmentPlaylistAllBinding;
import com.dradadex.xk.movie.adapter.MovieButtonAdapter;
import com.dradadex.xk.music.activity.MusicActivity;
import com.dradadex.music.fragment.MusicListFragment;
import com.dradadex.music.fragment.PlayListAllLoadCallback;
import com.dradadex.download.utils.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import auxiliary.ClickListener;
import auxiliary.LoadEvent;
import auxiliary.RequestCodes;
import auxiliary.ShowCollector;
import clickhost.Click;
import events.RefreshEvent;
import filters.FilterKeyword;
import holders.ItemCode;
import items.Extras;
import items.Info;
import items.ItemHolder;
import items.Position;
import items.ViewState;
import keywords.Keyword;
import layouts.Grid;
import listenerhost.Listener;
import observers.Observer;
import paramsfactory.IndexedParams;
import paramsfactory.Params;
import paramsfactory.Parser;
import paramsfactory.TextParams;
import requestfactory.CacheTask;
import results.Capacity;
import results.Checks;
import results.ParsedList;
import results.ResultCursor;
import results.ResultList;
import tasks.ResultBundle;
import tasks.TaskHost;
import tasks.TaskListener;

/**
 * One class stands in for many single-method callbacks. kind selects the behaviour, and owner and
 * extra carry the captured values, whose types depend on kind. A kind paired with the wrong types
 * fails with ClassCastException.
 */
public final class DispatchCallback
        implements
        Disposable,
        Listener,
        Observer,
        Click,
        ShowCollector,
        ClickListener,
        Parser
{
    public final int kind;
    public final Object owner;
    public final Object extra;

    public DispatchCallback(int kind, Object a, Object b) {
        this.kind = kind;
        this.owner = a;
        this.extra = b;
    }

    /**
     * This ignores kind and always saves into the PictureNineActivity held in owner.
     */
    @Override
    public void accept(Object obj) {
        PictureNineActivity.onFileSaved((PictureNineActivity) owner, (File) obj, (ArrayList) extra);
    }

    @Override
    public void invoke(Object obj) {
        // Each kind forwards the stored bundle and value to a different TaskListener method. Any
        // kind not listed, including 14, is treated as a Keyword.
        switch (kind) {
            case 11: {
                ResultBundle bundle = (ResultBundle) owner;
                Info info = (Info) extra;
                ((TaskListener) obj).onInfo(bundle, info);
                break;
            }

            case 12: {
                ResultBundle bundle = (ResultBundle) owner;
                Position position = (Position) extra;
                ((TaskListener) obj).onPosition(bundle, position);
                break;
            }

            case 13: {
                ResultBundle bundle = (ResultBundle) owner;
                Extras extras = (Extras) extra;
                ((TaskListener) obj).onExtras(bundle, extras);
                break;
            }

            case 15: {
                ResultBundle bundle = (ResultBundle) owner;
                FilterKeyword keyword = (FilterKeyword) extra;
                ((TaskListener) obj).setType(bundle, keyword);
                break;
            }

            case 16: {
                ResultBundle bundle = (ResultBundle) owner;
                ItemCode itemCode = (ItemCode) extra;
                ((TaskListener) obj).setCode(bundle, itemCode);
                int code = itemCode.kind;
                break;
            }

            case 17: {
                ResultBundle bundle = (ResultBundle) owner;
                Object value = extra;
                ((TaskListener) obj).onValue(bundle, value);
                break;
            }

            default: {
                ResultBundle bundle = (ResultBundle) owner;
                Keyword keyword = (Keyword) extra;
                ((TaskListener) obj).onKeyword(bundle, keyword);
                break;
            }
        }
    }

    @Override
    public void onEmpty(ArrayList arrayList, boolean z) {  }

    @Override
    public void onItemClick(View view, int position, Object obj) {
        switch (kind) {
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
                SearchResultCallback callback = (SearchResultCallback) owner;
                String text = (String) extra;
                HashMap map = (HashMap) obj;
                SearchAppActivity activity = (SearchAppActivity) callback.resultCallback.activity;
                // Entries matching this field test are opened through an outside intent. All
                // others go to AppDetailsActivity.
                if (String.valueOf(map.get(SearchResultCallback.decode("72757c70")))
                        .equals(SearchResultCallback.decode("6f74766f"))
                        && !String.valueOf(map.get(SearchResultCallback.decode("75726b67")))
                        .contains(SearchResultCallback.decode("e71f7e0c30623c2e72"))) {
                    // startActivity throws when no activity handles the intent. The exception is
                    // caught, so the tap does nothing instead of crashing.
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
                    intent.putExtra(SearchResultCallback.decode("7572727766"),
                            String.valueOf(map.get(SearchResultCallback.decode("6f6063675551626f")))
                            .replace(SearchResultCallback.decode("2f207e74"), "")
                            .replace(SearchResultCallback.decode("e20c7f173a7d243062301e760d0c7e"), ""));
                    intent.putExtra(SearchResultCallback.decode("72757c70"),
                            String.valueOf(map.get(SearchResultCallback.decode("72757c70"))));
                    intent.putExtra(SearchResultCallback.decode("75726b67"),
                            String.valueOf(map.get(SearchResultCallback.decode("75726b67"))));
                    intent.putExtra(SearchResultCallback.decode("686b63696d"),
                            SearchResultCallback.decode("69736f6b6c267a6f296b63696d2436776f7a7a6f6f2e22636d2d296b63696d252965632f")
                            + map.get(SearchResultCallback.decode("686563")));
                    String key = SearchResultCallback.decode("746871");
                    String prefix = SearchResultCallback.decode("69736f6b");
                    Context context = activity.context;
                    // The id is read from the activity's result list at the same position, so that
                    // list must stay aligned with the adapter's items.
                    intent.putExtra(key,
                            prefix + UiUtils.substringBetween(text,
                            SearchResultCallback.decode("69736f6b"),
                            SearchResultCallback.decode("2f22636d2d"))
                            + SearchResultCallback.decode("2f22636d2d")
                            + ((HashMap) SearchAppActivity.getResults(activity).get(position))
                            .get(SearchResultCallback.decode("6862")));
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
                // The selection is marked before playback starts, so the highlighted row follows
                // the tap.
                adapter.setSelection(position);
                MusicKgActivity.playSong(callback.owner,
                        String.valueOf(map.get(MusicKgCallback.decode("5b48484d5c"))),
                        String.valueOf(map.get(MusicKgCallback.decode("5c4f525c5742"))),
                        String.valueOf(map.get(MusicKgCallback.decode("46515f"))),
                        String.valueOf(map.get(MusicKgCallback.decode("5a524b"))));
                break;
            }

            case 5: {
                NeteaseMusicHolder holder = (NeteaseMusicHolder) owner;
                MusicNeteaseAdapter adapter = (MusicNeteaseAdapter) extra;
                HashMap map = (HashMap) obj;
                adapter.setSelection(position);
                Object rawId = map.get(NeteaseMusicHolder.decode("2822"));
                // the id may arrive as a Double from JSON
                Integer id = 0;
                if (rawId instanceof Double) {
                    id = ((Double) rawId).intValue();
                } else if (rawId instanceof Integer) {
                    id = (Integer) rawId;
                }
                MusicNeteaseActivity.playSong(holder.owner, String.valueOf(id),
                        String.valueOf(map.get(NeteaseMusicHolder.decode("3532323726"))));
                break;
            }

            case 6: {
                MusicQqCallback callback = (MusicQqCallback) owner;
                MusicQqAdapter adapter = (MusicQqAdapter) extra;
                HashMap map = (HashMap) obj;
                adapter.setSelection(position);
                MusicQqActivity.playSong(callback.owner,
                        String.valueOf(map.get(MusicQqCallback.decode("013d"))),
                        String.valueOf(map.get(MusicQqCallback.decode("1b2c3139081b2d2d2839"))));
                break;
            }

            // Every kind outside 0 to 6 lands here. It assumes the tapped button index equals the
            // pager page index.
            default: {
                PlayListAllLoadCallback callback = (PlayListAllLoadCallback) owner;
                MovieButtonAdapter adapter = (MovieButtonAdapter) extra;
                HashMap map = (HashMap) obj;
                adapter.setSelection(position);
                ((FragmentPlaylistAllBinding) callback.owner.binding).viewPager.setCurrentItem(position);
                break;
            }
        }
    }

    @Override
    public void onRefresh(Object obj, LoadEvent refreshEvent) {
        // Each refresh event is wrapped together with the owner's cache before it is handed to the
        // listener.
        CacheTask cacheTask =
                new CacheTask(refreshEvent, ((TaskHost) owner).cache);

        ((TaskListener) obj).setList((ViewState) extra, cacheTask);
    }

    @Override
    public void onSearch(RefreshEvent rv) {
        MusicListFragment.onSearchResult((MusicListFragment) owner, (String) extra, rv);
    }

    @Override
    public void onShow(ArrayList arrayList, boolean z) {
        MusicActivity.onPageChecked((MusicActivity) owner, (BottomSheetDialog) extra, arrayList, z);
    }

    @Override
    public ParsedList parse(
            int position,
            Grid grid,
            int [] supports)
    {
        int kind = this.kind;
        Object value = this.extra;
        Params params = (Params) this.owner;
        switch (kind) {
            case 19: {
                // The mixed-support flag comes from the array held in extra, indexed by position.
                // The per-item flag comes from supports, which needs at least grid.count entries.
                int mixedSupport = ((int []) value)[position];
                final int maxWidth = params.maxWidth;
                final int maxHeight = params.maxHeight;
                final boolean keepRatio = params.keepRatio;
                // smallest area among items that still fill the bounds
                int maxArea;

                // If either bound is Integer.MAX_VALUE, no threshold is computed and every item is
                // accepted below.
                if (maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE) {
                    maxArea = Integer.MAX_VALUE;
                    for (int i = 0; i < grid.count; i++) {
                        final ItemHolder ih = grid.items[i];
                        final int w = ih.width;
                        final int h = ih.height;
                        if (w > 0 && h > 0) {
                            int boundHeight;
                            int boundWidth;
                            // With keepRatio, the bounds are turned to match the item's
                            // orientation. For example, a portrait 600x900 item under 1000x800
                            // bounds is measured against 800x1000.
                            if (keepRatio && (w > h) != (maxWidth > maxHeight)) {
                                boundHeight = maxWidth;
                                boundWidth = maxHeight;
                            } else {
                                boundWidth = maxWidth;
                                boundHeight = maxHeight;
                            }

                            // Comparing w*boundHeight with h*boundWidth compares aspect ratios
                            // without dividing. The larger side decides which bound the item
                            // fills.
                            final int scaledWidth = w * boundHeight;
                            final int scaledHeight = h * boundWidth;
                            Point point;
                            // Here the item is relatively wider, so width is pinned to boundWidth
                            // and height is derived from h*boundWidth and w. For example,
                            // 2000x1000 under 1000x800 gives 1600000 >= 1000000, so it is
                            // width-limited at 1000.
                            if (scaledWidth >= scaledHeight) {
                                point = new Point(boundWidth, RequestCodes.scale(scaledHeight, w));
                            } else {
                                point = new Point(RequestCodes.scale(scaledWidth, h), boundHeight);
                            }

                            final int width = ih.width;
                            final int area = width * h;
                            // An item counts only if it reaches 98% of its fitted size in both
                            // dimensions. Among those, the smallest pixel area becomes the
                            // threshold. Items with a zero or negative side were skipped above.
                            if (width >= (int) (point.x * 0.98F) &&
                                    h >= (int) (point.y * 0.98F) && area < maxArea) {
                                maxArea = area;
                            }
                        }
                    }
                } else {
                    // Without finite bounds there is no threshold, so all items pass the check at
                    // 355.
                    maxArea = Integer.MAX_VALUE;
                }

                ResultCursor cursor = ResultList.DEFAULT_CURSOR;
                Checks.checkCapacity(4, "initialCapacity");
                Object[] array = new Object[4];
                int i = 0;
                int size = 0;
                while (i < grid.count) {
                    final ItemHolder ih = grid.items[i];
                    final int w = ih.width;
                    int h;
                    int area;
                    // A width or height of -1 means the size is unknown. Such items get area -1
                    // and fail whenever a real threshold exists.
                    if (w != -1 && (h = ih.height) != -1) {
                        area = w * h;
                    } else {
                        area = -1;
                    }

                    // Items pass if no threshold was found, or if their known area does not exceed
                    // the smallest qualifying area. Larger items are flagged as not ok.
                    final boolean ok = maxArea == Integer.MAX_VALUE || area != -1 && area <= maxArea;

                    IndexedParams item =
                            new IndexedParams(position, grid, i, params, supports[i], mixedSupport, ok);
                    // The array starts with room for 4 entries and grows through Capacity.expand
                    // only when full. size is the number of filled slots passed to fromArray.
                    int newSize = size + 1;
                    if (array.length < newSize) {
                        array = Arrays.copyOf(array, Capacity.expand(array.length, newSize));
                    }
                    array[size] = item;
                    i++;
                    size = newSize;
                }

                return ResultList.fromArray(size, array);
            }

            // Every other kind treats extra as a String and builds one TextParams per grid item,
            // in grid order.
            default: {
                final String content = (String) value;
                ResultCursor cursor = ResultList.DEFAULT_CURSOR;
                Checks.checkCapacity(4, "initialCapacity");
                Object[] array = new Object[4];
                int i = 0;
                int size = 0;
                while (i < grid.count) {
                    TextParams item =
                            new TextParams(position, grid, i, params, supports[i], content);
                    int newSize = size + 1;
                    if (array.length < newSize) {
                        array = Arrays.copyOf(array, Capacity.expand(array.length, newSize));
                    }
                    array[size] = item;
                    i++;
                    size = newSize;
                }

                return ResultList.fromArray(size, array);
            }
        }
    }

    /**
     * The long parameter only tells this constructor apart from the other one. It always builds a
     * kind-17 callback, which invoke routes to onValue.
     */
    public DispatchCallback(ResultBundle bundle, Object value, long ignored) {
        this.kind = 17;
        this.owner = bundle;
        this.extra = value;
    }
}
