/*
 * Routes many UI callbacks (activity results, slider labels, tab titles, list clicks,
 * pull-to-refresh and permission results) to handlers on particular activities, using the integer
 * kind fixed at construction to pick the branch and the target object as the receiver or source of
 * data. Each interface method casts target to the type its branch expects, so pairing a kind with
 * a target of another type fails with ClassCastException only when the callback fires. In the
 * switch-based methods the default branch takes every kind not listed, so an unknown kind runs the
 * last body instead of being ignored. Both fields are final and nothing else is stored.
 */
package androidx.core.view.inputmethod;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import avatar.PermissionResultListener;

import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.dradadex.app.AppDetailsActivity;
import com.dradadex.app.LanzouFolderActivity;
import com.dradadex.app.LanzouFolderLoadCallback;
import com.dradadex.xk.activity.tools.AbbreviationActivity;
import com.dradadex.xk.activity.tools.AbbreviationCallback;
import com.dradadex.xk.activity.tools.DecibelActivity;
import com.dradadex.xk.activity.tools.DictionaryActivity;
import com.dradadex.xk.activity.tools.ExtractAudioActivity;
import com.dradadex.xk.activity.tools.HistoryActivity;
import com.dradadex.xk.activity.tools.HotSearchActivity;
import com.dradadex.xk.activity.tools.IconSearchActivity;
import com.dradadex.xk.activity.tools.IptvActivity;
import com.dradadex.xk.activity.tools.LiveListActivity;
import com.dradadex.xk.activity.tools.LivePlayActivity;
import com.dradadex.xk.activity.tools.MusicKgActivity;
import com.dradadex.xk.activity.tools.MusicNeteaseActivity;
import com.dradadex.xk.activity.tools.MusicQqActivity;
import com.dradadex.xk.activity.tools.PictureBlurActivity;
import com.dradadex.xk.activity.tools.PictureColorActivity;
import com.dradadex.xk.activity.tools.PictureCompressActivity;
import com.dradadex.xk.activity.tools.PlayerActivity;
import com.dradadex.xk.activity.tools.IconSearchCallback;
import com.dradadex.xk.activity.tools.ResultCallback;
import com.dradadex.xk.activity.tools.HistoryCallback;
import com.dradadex.xk.activity.tools.HistoryCallback2;
import com.dradadex.xk.activity.tools.DictionaryCallback;
import com.dradadex.xk.activity.tools.LiveListCallback;
import com.dradadex.xk.activity.tools.HotSearchCallback;
import com.dradadex.xk.activity.tools.IconSearchCallback2;
import com.dradadex.xk.activity.tools.MediaPreparedListener;
import com.dradadex.xk.activity.tools.CompletionListener;
import com.dradadex.xk.activity.tools.DictionaryCallback2;
import com.dradadex.xk.activity.tools.IptvCallback;
import com.dradadex.xk.adapter.NeteaseMoreClickListener;
import com.dradadex.xk.adapter.QqMoreClickListener;
import com.dradadex.xk.adapter.RefreshListener2;
import com.dradadex.xk.base.AdapterItemClickListener;
import com.dradadex.download.utils.UiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import toast.ToastHelper;

/** Shared callback implementation; {@code kind} selects which callback body runs for {@code target}. */
public final class ufeddu628u640u642_2 implements TabLayoutMediator.TabConfigurationStrategy, PermissionResultListener, AdapterItemClickListener, RefreshListener2, ActivityResultCallback, OnRefreshListener, LabelFormatter, NeteaseMoreClickListener, QqMoreClickListener {
    /**
     * Selects the branch inside the switch-based methods: 13, 27 and 28 in onActivityResult; 22
     * and 23 in getFormattedValue; 11 in onItemClick(int); 5, 8, 14, 15, 17, 18, 19 and 20 in
     * onMoreClick. Every other value falls to that method's default branch.
     */
    public final int kind;
    /**
     * Receiver whose required type depends on the method and kind. onConfigureTab needs an
     * ArrayList, handlePermissionResult a DecibelActivity and onRefresh a HotSearchActivity,
     * whatever the kind.
     */
    public final Object target;

    /**
     * Performs no check that kind and target agree; a mismatch shows up later as a
     * ClassCastException inside the callback.
     */
    public ufeddu628u640u642_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The result object is cast to Uri before dispatch. A null result passes the cast and reaches
     * the handler as null.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // For example, kind 27 calls PictureBlurActivity.onImagePicked(target, uri). Any kind
        // other than 13, 27 or 28, such as 0, goes to PictureCompressActivity.
        switch (this.kind) {
            case 13:
                ExtractAudioActivity.onFilePicked((ExtractAudioActivity) this.target, (Uri) obj);
                return;
            case 27:
                PictureBlurActivity.onImagePicked((PictureBlurActivity) this.target, (Uri) obj);
                return;
            case 28:
                PictureColorActivity.onImagePicked((PictureColorActivity) this.target, (Uri) obj);
                return;
            default:
                PictureCompressActivity.onImagePicked((PictureCompressActivity) this.target, (Uri) obj);
                return;
        }
    }

    /**
     * Supplies slider label text by asking the owning music activity to format the value.
     */
    @Override
    public final String getFormattedValue(float value) {
        // Kind 22 uses MusicKgActivity and 23 uses MusicNeteaseActivity. Every other kind uses
        // MusicQqActivity, so the target must be of that type.
        switch (this.kind) {
            case 22:
                return MusicKgActivity.formatSliderLabel(((MusicKgActivity) this.target), value);
            case 23:
                return MusicNeteaseActivity.formatSliderLabel(((MusicNeteaseActivity) this.target), value);
            default:
                return MusicQqActivity.formatSliderLabel(((MusicQqActivity) this.target), value);
        }
    }

    /**
     * Ignores kind, so any instance used as a tab strategy must carry a list as its target.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // The target is a list of tab labels. The position must be below the list size or get
        // throws IndexOutOfBoundsException. Each element must be a CharSequence.
        tab.setText((CharSequence) ((ArrayList) this.target).get(position));
    }

    /**
     * Plays audio for the clicked row of the dictionary activity's list. Both branches run the
     * same steps: reset the shared MediaPlayer, set its source from the row's map, start async
     * preparation, then attach listeners. They differ only in the callback type, the map key and
     * the listener variant (0 or 1).
     */
    @Override
    public final void onItemClick(int position) {
        switch (this.kind) {
            case 11:
                // Kind 11 reaches the activity through DictionaryCallback2 and its parent
                // ResultCallback's owner field.
                DictionaryCallback2 dictionaryCallback2 = (DictionaryCallback2) this.target;
                ResultCallback resultCallback = dictionaryCallback2.parent;
                DictionaryActivity dictionaryActivity = (DictionaryActivity) resultCallback.owner;
                try {
                    // reset returns the player to its idle state. setDataSource is allowed only
                    // from that state, so skipping this call on a player that already has a source
                    // would throw IllegalStateException.
                    DictionaryActivity.getMediaPlayer(dictionaryActivity).reset();
                    // String.valueOf turns a missing key into the text "null", which is then used
                    // as the source. An index outside the list is not caught here.
                    DictionaryActivity.getMediaPlayer(dictionaryActivity).setDataSource(String.valueOf(((HashMap) DictionaryActivity.getListmap(dictionaryActivity).get(position)).get(DictionaryCallback2.decode("4f627d717d6d"))));
                    // prepareAsync returns at once; readiness is reported later through the
                    // listener set on the next line.
                    DictionaryActivity.getMediaPlayer(dictionaryActivity).prepareAsync();
                    DictionaryActivity.getMediaPlayer(dictionaryActivity).setOnPreparedListener(new MediaPreparedListener(0, dictionaryCallback2));
                    DictionaryActivity.getMediaPlayer(dictionaryActivity).setOnCompletionListener(new CompletionListener(0));
                } catch (IOException | IllegalStateException ex) {
                    ex.printStackTrace();
                }
                return;
            default:
                // Every kind other than 11 lands here and expects a DictionaryCallback target.
                DictionaryCallback dictionaryCallback = (DictionaryCallback) this.target;
                ResultCallback resultCallback2 = dictionaryCallback.parent;
                DictionaryActivity dictionaryActivity2 = (DictionaryActivity) resultCallback2.owner;
                try {
                    DictionaryActivity.getMediaPlayer(dictionaryActivity2).reset();
                    DictionaryActivity.getMediaPlayer(dictionaryActivity2).setDataSource(String.valueOf(((HashMap) DictionaryActivity.getListmap(dictionaryActivity2).get(position)).get(DictionaryCallback.decode("4c2a35393525"))));
                    DictionaryActivity.getMediaPlayer(dictionaryActivity2).prepareAsync();
                    DictionaryActivity.getMediaPlayer(dictionaryActivity2).setOnPreparedListener(new MediaPreparedListener(1, dictionaryCallback));
                    DictionaryActivity.getMediaPlayer(dictionaryActivity2).setOnCompletionListener(new CompletionListener(1));
                } catch (IOException | IllegalStateException ex) {
                    ex.printStackTrace();
                }
                return;
        }
    }

    public final void onPermissionsDenied(ArrayList permissions, boolean allGranted) {
    }

    /**
     * Sends plain item clicks through onMoreClick, so both listener interfaces share one dispatch
     * on kind.
     */
    @Override
    public final void onItemClick(View view, int position, Object item) {
        onMoreClick(view, position, item);
    }

    @Override
    public final void onMoreClick(View view, int position, Object item) {
        switch (this.kind) {
            case 5:
                // Kind 5: two fields of the clicked entry choose one of three actions. If the
                // first field equals a given value and the second lacks a marker, an action intent
                // opens the entry's link. If the marker is absent otherwise, AppDetailsActivity
                // opens. If the marker is present, another LanzouFolderActivity opens for that
                // entry.
                LanzouFolderLoadCallback lanzouFolderLoadCallback = (LanzouFolderLoadCallback) this.target;
                HashMap hashMap = (HashMap) item;
                LanzouFolderActivity lanzouFolderActivity = lanzouFolderLoadCallback.host.activity;
                if (String.valueOf(hashMap.get(LanzouFolderLoadCallback.decode("67404945"))).equals(LanzouFolderLoadCallback.decode("7a41435a")) && !String.valueOf(hashMap.get(LanzouFolderLoadCallback.decode("60475e52"))).contains(LanzouFolderLoadCallback.decode("f22a4b390557091b47"))) {
                    // startActivity throws ActivityNotFoundException when nothing handles the
                    // action. The catch prints that and any other error, and nothing else happens.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(LanzouFolderLoadCallback.decode("7555504c475c57101d5d404b51400015584d475c5b1a22455648"));
                        intent.setData(Uri.parse(String.valueOf(hashMap.get(LanzouFolderLoadCallback.decode("615d44")))));
                        lanzouFolderActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Repeats the marker test. At this point the first field did not match, so an
                    // entry without the marker is shown as details.
                    if (!String.valueOf(hashMap.get(LanzouFolderLoadCallback.decode("60475e52"))).contains(LanzouFolderLoadCallback.decode("f22a4b390557091b47"))) {
                        Intent intent2 = new Intent(lanzouFolderActivity.context, AppDetailsActivity.class);
                        // Copies entry fields into extras, removing one substring from the name
                        // value.
                        intent2.putExtra(LanzouFolderLoadCallback.decode("6047474253"), String.valueOf(hashMap.get(LanzouFolderLoadCallback.decode("7a5556526064575a"))).replace(LanzouFolderLoadCallback.decode("3a154b41"), ""));
                        intent2.putExtra(LanzouFolderLoadCallback.decode("67404945"), String.valueOf(hashMap.get(LanzouFolderLoadCallback.decode("67404945"))));
                        intent2.putExtra(LanzouFolderLoadCallback.decode("60475e52"), String.valueOf(hashMap.get(LanzouFolderLoadCallback.decode("60475e52"))));
                        intent2.putExtra(LanzouFolderLoadCallback.decode("7d5e565c58"), LanzouFolderLoadCallback.decode("7c465a5e59134f5a1c5e565c581103425a4f4f5a5a1b175658181c5e565c58101c50561a") + hashMap.get(LanzouFolderLoadCallback.decode("7d5056")));
                        // Rebuilds a link from the incoming string extra: keeps the text between
                        // an opening marker and a separator, puts both back, then appends an id.
                        // For example, an input of P + "abc" + S + "rest" gives P + "abc" + S +
                        // id. The id is read from the activity's list at position, not from item,
                        // so position must index that list.
                        intent2.putExtra(LanzouFolderLoadCallback.decode("615d44"), LanzouFolderLoadCallback.decode("7c465a5e") + UiUtils.substringBetween(lanzouFolderActivity.getIntent().getStringExtra(LanzouFolderLoadCallback.decode("615d44")), LanzouFolderLoadCallback.decode("7c465a5e"), LanzouFolderLoadCallback.decode("3a17565818")) + LanzouFolderLoadCallback.decode("3a17565818") + ((HashMap) LanzouFolderActivity.getListmap(lanzouFolderActivity).get(position)).get(LanzouFolderLoadCallback.decode("7d57")));
                        // Serializes the activity's whole folder list with Gson so the details
                        // screen receives it as a single JSON string extra.
                        intent2.putExtra(LanzouFolderLoadCallback.decode("785f405d"), new Gson().toJson(LanzouFolderActivity.getFolderItems(lanzouFolderActivity)));
                        // Passes on an int extra from the current intent, defaulting to 0 when it
                        // is absent.
                        intent2.putExtra(LanzouFolderLoadCallback.decode("6445464047475c5b"), lanzouFolderActivity.getIntent().getIntExtra(LanzouFolderLoadCallback.decode("6445464047475c5b"), 0));
                        lanzouFolderActivity.startActivity(intent2);
                        return;
                    }
                    // Nested entry: builds the same kind of link, but takes the id from the
                    // clicked item and forwards only the link and the int extra.
                    Intent intent3 = new Intent(lanzouFolderActivity.context, LanzouFolderActivity.class);
                    intent3.putExtra(LanzouFolderLoadCallback.decode("615d44"), LanzouFolderLoadCallback.decode("7c465a5e") + UiUtils.substringBetween(lanzouFolderActivity.getIntent().getStringExtra(LanzouFolderLoadCallback.decode("615d44")), LanzouFolderLoadCallback.decode("7c465a5e"), LanzouFolderLoadCallback.decode("3a17565818")) + LanzouFolderLoadCallback.decode("3a17565818") + hashMap.get(LanzouFolderLoadCallback.decode("7d57")));
                    intent3.putExtra(LanzouFolderLoadCallback.decode("6445464047475c5b"), lanzouFolderActivity.getIntent().getIntExtra(LanzouFolderLoadCallback.decode("6445464047475c5b"), 0));
                    lanzouFolderActivity.startActivity(intent3);
                }
                return;
            case 8:
                // Kind 8: copies one field of the entry to the clipboard as plain text. The same
                // decoded string serves as the service name and the clip label. A toast confirms
                // the copy.
                AbbreviationCallback abbreviationCallback = (AbbreviationCallback) this.target;
                HashMap hashMap2 = (HashMap) item;
                AbbreviationActivity abbreviationActivity = abbreviationCallback.activity;
                ((ClipboardManager) abbreviationActivity.context.getSystemService(AbbreviationCallback.decode("4d5f5549425d5e4346"))).setPrimaryClip(ClipData.newPlainText(AbbreviationCallback.decode("4d5f5549425d5e4346"), String.valueOf(hashMap2.get(AbbreviationCallback.decode("405f5c58")))));
                ToastHelper.makeText(abbreviationActivity, AbbreviationCallback.decode("cb1179383d6e003e48253f45")).show();
                return;
            case 14:
                // Kinds 14 and 15 show an alert whose text comes from the history list at
                // position, trimmed. They differ only in the callback type, the title and the key.
                HistoryCallback historyCallback = (HistoryCallback) this.target;
                HashMap hashMap3 = (HashMap) item;
                HistoryActivity historyActivity = historyCallback.activity;
                UiUtils.showAlertDialog(historyActivity, HistoryCallback.decode("ec1b742a1a48150561222676"), String.valueOf(((HashMap) HistoryActivity.getListmap(historyActivity).get(position)).get(HistoryCallback.decode("6f49"))).trim());
                return;
            case 15:
                HistoryCallback2 historyCallback2 = (HistoryCallback2) this.target;
                HashMap hashMap4 = (HashMap) item;
                HistoryActivity historyActivity2 = historyCallback2.activity;
                UiUtils.showAlertDialog(historyActivity2, HistoryCallback2.decode("f5533c6252005d4d296a6e3e"), String.valueOf(((HashMap) HistoryActivity.getListmap(historyActivity2).get(position)).get(HistoryCallback2.decode("7601"))).trim());
                return;
            case 17:
                // Kind 17: opens the entry's link through an action intent. Any failure, including
                // no handler for the intent, is printed and the click ends.
                HotSearchCallback hotSearchCallback = (HotSearchCallback) this.target;
                HashMap hashMap5 = (HashMap) item;
                try {
                    Uri parse = Uri.parse(String.valueOf(hashMap5.get(HotSearchCallback.decode("4d74796d"))));
                    Intent intent4 = new Intent();
                    intent4.setAction(HotSearchCallback.decode("44616478736863242969747f657434216c7973686f2e1671627c"));
                    intent4.setData(parse);
                    hotSearchCallback.activity.context.startActivity(intent4);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 18:
                // Kinds 18 and 19 call the same icon handler and differ only in which callback
                // type holds the activity.
                IconSearchCallback2 iconSearchCallback2 = (IconSearchCallback2) this.target;
                HashMap hashMap6 = (HashMap) item;
                IconSearchActivity.onIconClick(iconSearchCallback2.activity, hashMap6);
                return;
            case 19:
                IconSearchCallback iconSearchCallback = (IconSearchCallback) this.target;
                HashMap hashMap7 = (HashMap) item;
                IconSearchActivity.onIconClick(iconSearchCallback.activity, hashMap7);
                return;
            case 20:
                // Kind 20: sends two string values and a boolean true to PlayerActivity. The key
                // of the second extra differs from the map key it is read from.
                IptvCallback iptvCallback = (IptvCallback) this.target;
                HashMap hashMap8 = (HashMap) item;
                Intent intent5 = new Intent();
                intent5.putExtra(IptvCallback.decode("3a5f46"), String.valueOf(hashMap8.get(IptvCallback.decode("3a5f46"))));
                intent5.putExtra(IptvCallback.decode("3b45454051"), String.valueOf(hashMap8.get(IptvCallback.decode("21575450"))));
                intent5.putExtra(IptvCallback.decode("2642475d474b"), true);
                IptvActivity iptvActivity = iptvCallback.activity;
                intent5.setClass(iptvActivity.context, PlayerActivity.class);
                iptvActivity.startActivity(intent5);
                return;
            default:
                // Every kind not listed above lands here, expecting a LiveListCallback target. It
                // starts LivePlayActivity with two string extras and a true flag.
                LiveListCallback liveListCallback = (LiveListCallback) this.target;
                HashMap hashMap9 = (HashMap) item;
                Intent intent22 = new Intent();
                intent22.putExtra(LiveListCallback.decode("7f6e77"), String.valueOf(hashMap9.get(LiveListCallback.decode("6b6c697f7e7f69"))));
                intent22.putExtra(LiveListCallback.decode("7e74747160"), String.valueOf(hashMap9.get(LiveListCallback.decode("7e74747160"))));
                intent22.putExtra(LiveListCallback.decode("6373766c767a"), true);
                LiveListActivity liveListActivity = liveListCallback.activity;
                intent22.setClass(liveListActivity.context, LivePlayActivity.class);
                liveListActivity.startActivity(intent22);
                return;
        }
    }

    /**
     * Ignores kind and always hands the permission list and the all-granted flag to
     * DecibelActivity.
     */
    @Override
    public final void handlePermissionResult(ArrayList permissions, boolean allGranted) {
        DecibelActivity.onPermissionResult((DecibelActivity) this.target, permissions, allGranted);
    }

    /**
     * Ignores kind; the refresh request and its layout go straight to HotSearchActivity.
     */
    @Override
    public final void onRefresh(RefreshLayout refreshView) {
        HotSearchActivity.onRefresh((HotSearchActivity) this.target, refreshView);
    }
}
