package com.dradadex.app;

import android.app.Activity;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.tabs.TabLayout;
import com.dradadex.xk.activity.tools.IconSearchActivity;
import com.dradadex.xk.adapter.ShortVideoAdapter;
import com.dradadex.xk.adapter.VideoSniffAdapter;
import com.dradadex.xk.databinding.ActivityShortVideoBinding;
import com.dradadex.xk.databinding.DialogIconSearchBinding;
import com.dradadex.xk.databinding.ItemShortVideoBinding;
import com.dradadex.xk.databinding.ItemVideoSniffBinding;
import com.dradadex.app.fragment.OneFragment;
import com.dradadex.app.fragment.SniffWebFragment;
import com.dradadex.app.fragment.SniffWebViewClient;
import com.dradadex.download.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import callback.LoadCallback;
import codec.UrlEncoder;
import codes.RequestCodes;
import download.DownloadEntry;
import download.DownloadRepo;
import download.DownloadRequest;
import download.DownloadResult;
import download.DownloadTask2;
import download.DownloadView;
import item.ItemData;
import load.ItemEntry;
import load.LoadSpec;
import load.LoadTarget;
import page.ItemHolder;
import page.LoadMoreHandler;
import page.PageHost;
import page.PageViewState;
import page.ResultCache;
import page.ViewState;
import parse.ParsedList;
import parse.ParserHelper;
import parse.ResponseHolder;
import request.ActivityHolder;
import request.LoadRequest;
import state.LoadState;
import task.Callback;
import task.ResultBundle;
import task.TaskHost;
import thumb.ThumbHost;

/**
 * Runnable that performs one of several deferred actions, selected by {@code kind}.
 */
public final class FourClickListener implements Runnable {
    public final int kind;
    public final Object first;
    public final Object target;
    public final Object second;

    /**
     * The argument order differs from the field names: callback becomes target, values becomes
     * second and value becomes first. Cases 0 and 1 read first as the String and second as the
     * String[] to match this.
     */
    public FourClickListener(ResultCallback callback, String[] values, String value, int kind) {
        this.kind = kind;
        this.target = callback;
        this.second = values;
        this.first = value;
    }

    /**
     * Nothing is checked here. Each case casts target, first and second to fixed types, so a
     * mismatch only surfaces as a ClassCastException when run() reaches that case.
     */
    public FourClickListener(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 13, negative values included, falls through to the default branch.
        switch (this.kind) {
            case 0:
                RefreshListener listener = (RefreshListener) this.target;
                String imei = (String) this.first;
                String[] itemInfo = (String[]) this.second;
                try {
                    HashMap item = new HashMap<>();
                    // The string in first has a fragment removed before a prefix is added and the
                    // whole is encoded. A null first or an itemInfo shorter than two entries
                    // throws here. The catch below prints it and no item is added.
                    item.put(RefreshListener.decode("677861"), UrlEncoder.encode(RefreshListener.decode("7a637f7b") + imei.replace(RefreshListener.decode("4e"), "")));
                    item.put(RefreshListener.decode("6672766a"), itemInfo[0]);
                    item.put(RefreshListener.decode("61656c60"), itemInfo[1]);
                    AtlasActivity.getShortVideoAdapter(((AtlasHost) listener.target).activity).addData(item);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                RefreshListener listener2 = (RefreshListener) this.target;
                String imei2 = (String) this.first;
                String[] itemInfo2 = (String[]) this.second;
                try {
                    HashMap item2 = new HashMap<>();
                    item2.put(RefreshListener.decodeXorHex1("2a564f"), UrlEncoder.encode(RefreshListener.decodeXorHex1("374d5155") + imei2.replace(RefreshListener.decodeXorHex1("03"), "")));
                    item2.put(RefreshListener.decodeXorHex1("2b5c5844"), itemInfo2[0]);
                    item2.put(RefreshListener.decodeXorHex1("2c4b424e"), itemInfo2[1]);
                    AtlasActivity.getShortVideoAdapter(((AtlasHost) listener2.target).activity).addData(item2);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                RefreshListener listener3 = (RefreshListener) this.target;
                String[] metaData = (String[]) this.second;
                String imei3 = (String) this.first;
                ShortVideoHost host = (ShortVideoHost) listener3.target;
                // Only acts when metaData[0] contains the marker; otherwise the call does nothing.
                // There is no catch in this case, so a null or empty metaData throws to the thread
                // running this.
                if (metaData[0].contains(RefreshListener.decodeXorHex5("5c31232f24"))) {
                    ShortVideoActivity activity = host.activity;
                    // The transition has to start before the visibility change below, so that the
                    // change is animated rather than applied at once.
                    TransitionManager.beginDelayedTransition(((ActivityShortVideoBinding) activity.binding).getRoot(), new AutoTransition());
                    ((ActivityShortVideoBinding) activity.binding).linear.setVisibility(0);
                    Toast.makeText(activity.context, RefreshListener.decodeXorHex5("c2612a6b56205840365b413b"), 0).show();
                    ((ActivityShortVideoBinding) activity.binding).videoview.setUrl(UrlEncoder.encode(RefreshListener.decodeXorHex5("42322e2a") + imei3.replace(RefreshListener.decodeXorHex5("76"), "")));
                    ((ActivityShortVideoBinding) activity.binding).videoview.start();
                    ((ActivityShortVideoBinding) activity.binding).button1.setOnClickListener(new ShortVideoActionListenerB(listener3, imei3, 0));
                    ((ActivityShortVideoBinding) activity.binding).button2.setOnClickListener(new ShortVideoActionListenerB(listener3, imei3, 1));
                    return;
                }
                return;
            case 3:
                RefreshListener listener4 = (RefreshListener) this.target;
                String[] metaData2 = (String[]) this.second;
                String imei4 = (String) this.first;
                ShortVideoHost host2 = (ShortVideoHost) listener4.target;
                if (metaData2[0].contains(RefreshListener.decodeXorHex3("4a57454942"))) {
                    ShortVideoActivity activity2 = host2.activity;
                    TransitionManager.beginDelayedTransition(((ActivityShortVideoBinding) activity2.binding).getRoot(), new AutoTransition());
                    ((ActivityShortVideoBinding) activity2.binding).linear.setVisibility(0);
                    Toast.makeText(activity2.context, RefreshListener.decodeXorHex3("d4074c0d30463e26503d275d"), 0).show();
                    ((ActivityShortVideoBinding) activity2.binding).videoview.setUrl(UrlEncoder.encode(RefreshListener.decodeXorHex3("5454484c") + imei4.replace(RefreshListener.decodeXorHex3("60"), "")));
                    ((ActivityShortVideoBinding) activity2.binding).videoview.start();
                    ((ActivityShortVideoBinding) activity2.binding).button1.setOnClickListener(new ShortVideoActionListenerA(listener4, imei4, 0));
                    ((ActivityShortVideoBinding) activity2.binding).button2.setOnClickListener(new ShortVideoActionListenerA(listener4, imei4, 1));
                    return;
                }
                return;
            case 4:
                IconSearchActivity.showIconDrawable((IconSearchActivity) this.target, (PictureDrawable) this.first, (DialogIconSearchBinding) this.second);
                return;
            case 5:
                ShortVideoAdapter.showThumbnail((ShortVideoAdapter) this.target, (HashMap) this.first, (ItemShortVideoBinding) this.second);
                return;
            case 6:
                VideoSniffAdapter.showThumbnail((VideoSniffAdapter) this.target, (HashMap) this.first, (ItemVideoSniffBinding) this.second);
                return;
            case 7:
                OneFragment.showRecentlyUpdated((OneFragment) this.target, (AtomicInteger) this.first, (ArrayList) this.second);
                return;
            case 8:
                RefreshListener listener5 = (RefreshListener) this.target;
                String[] metaData3 = (String[]) this.second;
                String imei5 = (String) this.first;
                SniffWebFragment fragment = (SniffWebFragment) ((SniffWebViewClient) listener5.target).owner;
                try {
                    // An empty type string adds nothing. The checks run in order and the first
                    // match wins, so a value containing two markers goes only to the earlier
                    // branch.
                    if (!TextUtils.isEmpty(metaData3[0])) {
                        if (metaData3[0].contains(RefreshListener.decodeXorHex2("69343c3632"))) {
                            HashMap<String, Object> imageMap = new HashMap<>();
                            imageMap.put(RefreshListener.decodeXorHex2("e94a1d68581b"), imei5);
                            // The image entry stores metaData3[1] but not metaData3[0]. The video
                            // and audio entries below store both.
                            imageMap.put(RefreshListener.decodeXorHex2("e5713372650f"), metaData3[1]);
                            // The entry is added before the size is read, so the label count
                            // includes it. For example, a third image gives a count of 3.
                            SniffWebFragment.getImageList(fragment).add(imageMap);
                            // Tabs 1, 2 and 3 must exist. getTabAt returns null for a missing
                            // index, requireNonNull then throws, and the catch prints it. By then
                            // the entry is already in the list, but the label and the child
                            // fragment are not updated.
                            TabLayout.Tab tab = ((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(1);
                            Objects.requireNonNull(tab);
                            tab.setText(RefreshListener.decodeXorHex2("e54e15695e3e9f") + SniffWebFragment.getImageList(fragment).size() + RefreshListener.decodeXorHex2("29"));
                            ((SearchActivity) fragment.requireActivity()).sniffImageFragment.addImages(imageMap);
                        } else if (metaData3[0].contains(RefreshListener.decodeXorHex2("762f3d313a"))) {
                            HashMap<String, Object> videoMap = new HashMap<>();
                            videoMap.put(RefreshListener.decodeXorHex2("e94a1d68581b"), imei5);
                            videoMap.put(RefreshListener.decodeXorHex2("e7663a6e4b25"), metaData3[0]);
                            videoMap.put(RefreshListener.decodeXorHex2("e5713372650f"), metaData3[1]);
                            SniffWebFragment.getVideoList(fragment).add(videoMap);
                            TabLayout.Tab tab2 = ((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(2);
                            Objects.requireNonNull(tab2);
                            tab2.setText(RefreshListener.decodeXorHex2("e87f115f7b0389") + SniffWebFragment.getVideoList(fragment).size() + RefreshListener.decodeXorHex2("29"));
                            ((SearchActivity) fragment.requireActivity()).sniffVideoFragment.addImages(videoMap);
                        } else if (metaData3[0].contains(RefreshListener.decodeXorHex2("6124213d36"))) {
                            HashMap<String, Object> audioMap = new HashMap<>();
                            audioMap.put(RefreshListener.decodeXorHex2("e94a1d68581b"), imei5);
                            audioMap.put(RefreshListener.decodeXorHex2("e7663a6e4b25"), metaData3[0]);
                            audioMap.put(RefreshListener.decodeXorHex2("e5713372650f"), metaData3[1]);
                            SniffWebFragment.getAudioList(fragment).add(audioMap);
                            TabLayout.Tab tab3 = ((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(3);
                            Objects.requireNonNull(tab3);
                            tab3.setText(RefreshListener.decodeXorHex2("e9461c6a7b0389") + SniffWebFragment.getAudioList(fragment).size() + RefreshListener.decodeXorHex2("29"));
                            ((SearchActivity) fragment.requireActivity()).sniffAudioFragment.addImages(audioMap);
                            return;
                        }
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 9:
                ThumbHost thumbHost = (ThumbHost) this.target;
                ItemHolder holder = (ItemHolder) this.first;
                ItemData data = (ItemData) this.second;
                PageHost binder = thumbHost.host;
                int requestCode = RequestCodes.defaultCode;
                TaskHost distributor = binder.manager.taskHost;
                ResultBundle bundle = distributor.obtainBundle();
                // Cases 9 and 11 differ only in the code given to submit and the last Callback
                // argument. The same bundle goes to both submit and the Callback.
                distributor.submit(bundle, 1017, new Callback(bundle, holder, data, 1));
                return;
            case 10:
                ActivityHolder activityHolder = (ActivityHolder) this.target;
                Activity activity3 = (Activity) this.first;
                List list = (List) this.second;
                LoadRequest.start(activity3, list, activityHolder);
                return;
            case 11:
                ThumbHost thumbHost2 = (ThumbHost) this.target;
                ItemHolder holder2 = (ItemHolder) this.first;
                ItemData data2 = (ItemData) this.second;
                PageHost binder2 = thumbHost2.host;
                int requestCode2 = RequestCodes.defaultCode;
                TaskHost distributor2 = binder2.manager.taskHost;
                ResultBundle bundle2 = distributor2.obtainBundle();
                distributor2.submit(bundle2, 1009, new Callback(bundle2, holder2, data2, 0));
                return;
            case 12:
                LoadMoreHandler handler = (LoadMoreHandler) this.target;
                ResponseHolder callback = (ResponseHolder) this.first;
                ItemEntry entry = (ItemEntry) this.second;
                TaskHost taskHost = handler.taskHost;
                ParsedList items = callback.getItems();
                LoadState state = taskHost.loadState;
                ViewState viewState = taskHost.viewState;
                // parsed is replaced on every call, even for an empty list. firstItem and entry
                // change only when items is non-empty, so an empty result keeps the previous
                // values.
                state.parsed = ParserHelper.from(items);
                if (!items.isEmpty()) {
                    state.firstItem = (ItemEntry) items.get(0);
                    state.entry = entry;
                }
                // current is built only once and reused on later calls. It is built after
                // firstItem is set, so a first non-empty load passes that item in. A first empty
                // load passes whatever firstItem already held.
                if ((ItemEntry) state.current == null) {
                    state.current = LoadState.create(viewState, (ParserHelper) state.parsed, (ItemEntry) state.firstItem, (ResultCache) state.cache);
                }
                // Runs on every call, whether or not current was just created.
                state.update(((PageViewState) viewState).snapshot());
                return;
            case 13:
                DownloadTask2 downloadTask = (DownloadTask2) this.target;
                String label = (String) this.first;
                DownloadRequest request = (DownloadRequest) this.second;
                DownloadEntry downloadEntry = (DownloadEntry) downloadTask.session.entry;
                DownloadView view = downloadEntry.view;
                // The label is set before the result check, so it changes even when no result is
                // stored.
                downloadEntry.label = label;
                DownloadResult result = request.getResult();
                if (result != null) {
                    DownloadRepo repo = view.repo;
                    int id = request.getId();
                    // Results are keyed by request id, so a second result for the same id replaces
                    // the first. changed is set only when something is stored, but refresh runs in
                    // both cases.
                    repo.store.results.put(id, result);
                    view.changed = true;
                }
                view.refresh();
                return;
            default:
                LoadSpec spec = (LoadSpec) this.target;
                LoadTarget loadTarget = (LoadTarget) this.first;
                LoadCallback loadCallback = (LoadCallback) this.second;
                // This branch also handles every kind not listed above, so a wrong kind ends up
                // casting to LoadSpec here.
                loadTarget.load(spec.source, spec.options, loadCallback);
                return;
        }
    }
}
