/*
 * Routes events from many screens through one listener object. The constructor stores an integer
 * kind and a host object. Each listener method either ignores kind or switches on it, then casts
 * the host and calls the matching handler. Some item-click branches do the work in place: they
 * build intents from the clicked map, queue Aria downloads into a file named from the current
 * time, or send HTTP requests whose replies go to other callbacks. The kind must fit both the
 * host's runtime type and the listener role the instance is registered for; otherwise a cast fails
 * or the event falls into a default branch written for a different host.
 */
package com.dradadex.xk.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.FileHelpers;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.dradadex.rjk.R;
import com.dradadex.app.ActivityCallback;
import com.dradadex.app.AppDetailsActivity;
import com.dradadex.app.DownActivity;
import com.dradadex.app.LanzouFolderActivity;
import com.dradadex.xk.base.AdapterItemClickListener;
import com.dradadex.app.fragment.AppListFragment;
import com.dradadex.app.fragment.AppListLoadCallback;
import com.dradadex.app.fragment.AvatarFragament;
import com.dradadex.app.fragment.AvatarLoadCallback;
import com.dradadex.app.fragment.GameFragment;
import com.dradadex.app.fragment.GameListLoadCallback;
import com.dradadex.app.fragment.HcWallFragment;
import com.dradadex.app.fragment.MusicOneFragment;
import com.dradadex.app.fragment.MusicOneRefreshCallback;
import com.dradadex.app.fragment.MusicPlayDialogCallback;
import com.dradadex.app.fragment.MusicTwoCallback;
import com.dradadex.app.fragment.MusicTwoFragment;
import com.dradadex.app.fragment.RecyclerFragment;
import com.dradadex.app.fragment.SwitchResponseCallback;
import com.dradadex.app.fragment.ThreeFragment;
import com.dradadex.app.fragment.TwoFragment;
import com.dradadex.download.utils.UiUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Shared callback that forwards each event to the owning screen; {@code kind} selects the handler.
 */
public final class ToolsDispatchCallback implements ActivityResultCallback, AdapterItemClickListener, Toolbar.OnMenuItemClickListener, OnRefreshListener, OnLoadMoreListener, LabelFormatter, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Selects the branch inside whichever listener method fires. The values handled here are 0, 2
     * to 5, 6, 9, 10, 12, 13 to 16, 18 to 21, 23 to 25 and 28. Any other value takes that method's
     * default branch, so an unlisted kind is never rejected outright.
     */
    public final int kind;
    /**
     * Left untyped because each branch casts it to a different screen, fragment or callback
     * holder; the runtime type must fit the kind or a ClassCastException is thrown when the event
     * arrives.
     */
    public final Object target;

    /**
     * Neither argument is checked here, so a wrong pairing only shows up when the first event is
     * dispatched.
     */
    public ToolsDispatchCallback(int aKind, Object aHost) {
        this.kind = aKind;
        this.target = aHost;
    }

    /**
     * The raw ActivityResultCallback interface hands the result over as Object, and each branch
     * casts it to Uri. Kinds 0 and 2 to 5 go to the picture screens; every other kind, including
     * 1, goes to VideoWallpaperActivity.
     */
    @Override
    public void onActivityResult(Object aValue) {
        switch (this.kind) {
            case 0:
                PictureGreyActivity.onImagePicked((PictureGreyActivity) target, (Uri) aValue);
                return;
            case 2:
                PictureSketchActivity.onImagePicked((PictureSketchActivity) target, (Uri) aValue);
                return;
            case 3:
                PictureTextActivity.onImagePicked((PictureTextActivity) target, (Uri) aValue);
                return;
            case 4:
                PictureUrlActivity.showPickedPath((PictureUrlActivity) target, (Uri) aValue);
                return;
            case 5:
                PictureWaterActivity.onImageSelected((PictureWaterActivity) target, (Uri) aValue);
                return;
            default:
                ((VideoWallpaperActivity) target).onVideoPicked((Uri) aValue);
                return;
        }
    }

    /**
     * Ignores kind and always forwards to ToolsActivity. The returned boolean tells the Toolbar
     * whether the click was handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return ToolsActivity.onMenuItemClick((ToolsActivity) target, item);
    }

    /**
     * Ignores kind: every instance used as a refresh listener forwards to HcWallFragment.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout event) {
        HcWallFragment.callHandleReload((HcWallFragment) target, event);
    }

    /**
     * Builds the Slider label text. The host is a MusicPlayDialogCallback in both branches. For
     * kind 24 its fragment field holds a MusicOneFragment. Otherwise it holds a MusicTwoCallback
     * whose own fragment is used. The float is cast to int, which truncates toward zero, so 59.9
     * formats as 59.
     */
    @Override
    public String getFormattedValue(float aValue) {
        switch (kind) {
            case 24:
                return MusicOneFragment.formatTimeOf((MusicOneFragment) ((MusicPlayDialogCallback) target).fragment, (int) aValue);
            default:
                return MusicTwoFragment.formatPlaybackTime(((MusicTwoCallback) ((MusicPlayDialogCallback) target).fragment).fragment, (int) aValue);
        }
    }

    /**
     * Kinds 13 and 15 page their own screens; any other kind is treated as WallpaperTwoActivity.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout event) {
        switch (kind) {
            case 13:
                VideoWallpaperTwoActivity.loadMore((VideoWallpaperTwoActivity) target, event);
                return;
            case 15:
                WallpaperSearchActivity.loadMore((WallpaperSearchActivity) target, event);
                return;
            default:
                WallpaperTwoActivity.loadMore((WallpaperTwoActivity) target, event);
                return;
        }
    }

    /**
     * Kind 28 titles tabs for ThreeFragment; any other kind is treated as TwoFragment.
     */
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int aPosition) {
        switch (kind) {
            case 28:
                ThreeFragment.setTabTitle((ThreeFragment) target, tab, aPosition);
                return;
            default:
                TwoFragment.setTabTitle((TwoFragment) target, tab, aPosition);
                return;
        }
    }

    /**
     * The adapter item is cast to a raw HashMap in every branch that reads it. Kind 21 ignores it
     * and looks the row up by position instead.
     */
    @Override
    public void onItemClick(View view, int aPosition, Object item) {
        switch (kind) {
            case 6:
                // The handler takes the item before the position, the reverse of this method's
                // parameter order.
                SearchToolActivity.onToolItemClick((SearchToolActivity) target, view, (HashMap) item, aPosition);
                return;
            case 9:
                VideoDetailsActivity.onItemClick((VideoDetailsActivity) target, view, (HashMap) item, aPosition);
                return;
            case 10:
                // Copies four entries from the clicked map into extras under the same keys.
                // String.valueOf turns a missing entry into the text "null" rather than omitting
                // the extra.
                VideoSearchCallback videoSearchCallback = (VideoSearchCallback) target;
                HashMap mappedParams = (HashMap) item;
                Intent targetIntent = new Intent();
                VideoSearchActivity videoSearchActivity = videoSearchCallback.activity;
                targetIntent.setClass(videoSearchActivity.context, VideoDetailsActivity.class);
                targetIntent.putExtra(VideoSearchCallback.decode("34000307"), String.valueOf(mappedParams.get(VideoSearchCallback.decode("34000307"))));
                targetIntent.putExtra(VideoSearchCallback.decode("340003075b"), String.valueOf(mappedParams.get(VideoSearchCallback.decode("340003075b"))));
                targetIntent.putExtra(VideoSearchCallback.decode("330b05"), String.valueOf(mappedParams.get(VideoSearchCallback.decode("330b05"))));
                targetIntent.putExtra(VideoSearchCallback.decode("2f0811"), String.valueOf(mappedParams.get(VideoSearchCallback.decode("2f0811"))));
                videoSearchActivity.startActivity(targetIntent);
                return;
            case 12:
                VideoWallpaperCategoryCallback videoHolder = (VideoWallpaperCategoryCallback) target;
                HashMap mappedParams2 = (HashMap) item;
                Intent targetIntent2 = new Intent();
                // The holder's context is used both to resolve the target class and to start it,
                // so it must be able to launch activities.
                Context context = videoHolder.context;
                targetIntent2.setClass(context, VideoWallpaperTwoActivity.class);
                // The first extra is stored under a different key from the one read out of the
                // map; the second reuses its key.
                targetIntent2.putExtra(VideoWallpaperCategoryCallback.decode("775e"), String.valueOf(mappedParams2.get(VideoWallpaperCategoryCallback.decode("7b474440"))));
                targetIntent2.putExtra(VideoWallpaperCategoryCallback.decode("7c45"), String.valueOf(mappedParams2.get(VideoWallpaperCategoryCallback.decode("7c45"))));
                context.startActivity(targetIntent2);
                return;
            case 14:
                WallpaperCategoryCallback wallpaperHolder = (WallpaperCategoryCallback) target;
                HashMap mappedParams3 = (HashMap) item;
                Intent targetIntent3 = new Intent();
                Context context2 = wallpaperHolder.context;
                targetIntent3.setClass(context2, WallpaperTwoActivity.class);
                // Same pattern as kind 12: one renamed key and one copied key, opening
                // WallpaperTwoActivity.
                targetIntent3.putExtra(WallpaperCategoryCallback.decode("7627"), String.valueOf(mappedParams3.get(WallpaperCategoryCallback.decode("7a3e3d39"))));
                targetIntent3.putExtra(WallpaperCategoryCallback.decode("7d3c"), String.valueOf(mappedParams3.get(WallpaperCategoryCallback.decode("7d3c"))));
                context2.startActivity(targetIntent3);
                return;
            case 16:
                WallpaperSearchCallback searchCallback = (WallpaperSearchCallback) target;
                HashMap mappedParams4 = (HashMap) item;
                // The file name is a fixed prefix, the current time formatted in the default
                // locale, then a fixed suffix. Two clicks that format to the same time string get
                // the same path.
                String outputName = WallpaperSearchCallback.decode("4a371f15115b") + new SimpleDateFormat(WallpaperSearchCallback.decode("4b13765313534d13")).format(new Date()) + WallpaperSearchCallback.decode("2d4d0d1a");
                WallpaperSearchActivity wallpaperSearchActivity = searchCallback.activity;
                // One map entry serves as both the download URL and Aria's extend field. The path
                // joins the storage root, a fixed piece, the app name, another fixed piece and the
                // generated name. create() queues the task, and the download screen is opened
                // right after, without waiting for the task.
                Aria.download(wallpaperSearchActivity.context).load(String.valueOf(mappedParams4.get(WallpaperSearchCallback.decode("6a1719")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(mappedParams4.get(WallpaperSearchCallback.decode("6a1719")))).setFilePath(FileHelpers.getStorageRoot() + WallpaperSearchCallback.decode("2c") + wallpaperSearchActivity.getString(R.string.app_name) + WallpaperSearchCallback.decode("2cd96d364a7d1dbb") + outputName).create();
                wallpaperSearchActivity.startActivity(new Intent(wallpaperSearchActivity.context, DownActivity.class));
                return;
            case 18:
                WallpaperTwoCallback wallpaperCallback = (WallpaperTwoCallback) target;
                HashMap mappedParams5 = (HashMap) item;
                String outputName2 = WallpaperTwoCallback.decode("330d252f2b61") + new SimpleDateFormat(WallpaperTwoCallback.decode("32294c6929697729")).format(new Date()) + WallpaperTwoCallback.decode("54773720");
                WallpaperTwoActivity wallpaperTwoActivity = wallpaperCallback.activity;
                // Same download flow as kind 16, with this callback's own keys and fixed pieces.
                Aria.download(wallpaperTwoActivity.context).load(String.valueOf(mappedParams5.get(WallpaperTwoCallback.decode("132d23")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(mappedParams5.get(WallpaperTwoCallback.decode("132d23")))).setFilePath(FileHelpers.getStorageRoot() + WallpaperTwoCallback.decode("55") + wallpaperTwoActivity.getString(R.string.app_name) + WallpaperTwoCallback.decode("55e3570c70472781") + outputName2).create();
                wallpaperTwoActivity.startActivity(new Intent(wallpaperTwoActivity.context, DownActivity.class));
                return;
            case 19:
                AppListLoadCallback appListCallback = (AppListLoadCallback) target;
                HashMap mappedParams6 = (HashMap) item;
                // Three exits: a matching type without the marker goes to the system, a link with
                // the marker opens LanzouFolderActivity, and anything else opens
                // AppDetailsActivity.
                AppListFragment appListFragment = appListCallback.holder.fragment;
                // Items of the matching type whose link lacks the marker are handed to the system
                // by action and URI. Any exception, such as having no app to handle the intent, is
                // printed and shown in an alert.
                if (String.valueOf(mappedParams6.get(AppListLoadCallback.decode("0b373e32"))).equals(AppListLoadCallback.decode("1636342d")) && !String.valueOf(mappedParams6.get(AppListLoadCallback.decode("0c302925"))).contains(AppListLoadCallback.decode("9e5d3c4e72207e6c30"))) {
                    try {
                        Intent targetIntent4 = new Intent();
                        targetIntent4.setAction(AppListLoadCallback.decode("1922273b302b20676a2a373c263777622f3a302b2c6d5532213f"));
                        targetIntent4.setData(Uri.parse(String.valueOf(mappedParams6.get(AppListLoadCallback.decode("0d2a33")))));
                        appListFragment.startActivity(targetIntent4);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        UiUtils.showAlertDialog(appListFragment.requireContext(), "", e.toString());
                        return;
                    }
                }
                // The marker check repeats the one above, so a matching type with the marker also
                // reaches this branch.
                if (String.valueOf(mappedParams6.get(AppListLoadCallback.decode("0c302925"))).contains(AppListLoadCallback.decode("9e5d3c4e72207e6c30"))) {
                    Intent targetIntent5 = new Intent(appListFragment.requireContext(), LanzouFolderActivity.class);
                    String encodedKey = AppListLoadCallback.decode("0d2a33");
                    StringBuilder url = new StringBuilder().append(AppListLoadCallback.decode("10312d29"));
                    FragmentActivity fragmentActivity = appListFragment.context;
                    // The folder address is a fixed prefix, the part of the fragment's stored
                    // string between that prefix and a delimiter, the delimiter again, and an
                    // entry from the clicked map. The fragment's current position is passed along
                    // too.
                    targetIntent5.putExtra(encodedKey, url.append(UiUtils.substringBetween(AppListFragment.getStr(appListFragment), AppListLoadCallback.decode("10312d29"), AppListLoadCallback.decode("5660212f6f"))).append(AppListLoadCallback.decode("5660212f6f")).append(mappedParams6.get(AppListLoadCallback.decode("1120"))).toString());
                    targetIntent5.putExtra(AppListLoadCallback.decode("0832313730302b2c"), AppListFragment.getPosition(appListFragment));
                    appListFragment.startActivity(targetIntent5);
                    return;
                }
                Intent targetIntent6 = new Intent(appListFragment.requireContext(), AppDetailsActivity.class);
                // The name extra is the map value with two fixed substrings removed; a missing
                // entry leaves "null".
                targetIntent6.putExtra(AppListLoadCallback.decode("0c30303524"), String.valueOf(mappedParams6.get(AppListLoadCallback.decode("162221251713202d"))).replace(AppListLoadCallback.decode("56623c36"), "").replace(AppListLoadCallback.decode("9b4e3d55783f667220725c344f4e3c"), ""));
                targetIntent6.putExtra(AppListLoadCallback.decode("0b373e32"), String.valueOf(mappedParams6.get(AppListLoadCallback.decode("0b373e32"))));
                targetIntent6.putExtra(AppListLoadCallback.decode("0c302925"), String.valueOf(mappedParams6.get(AppListLoadCallback.decode("0c302925"))));
                targetIntent6.putExtra(AppListLoadCallback.decode("1129212b2f"), AppListLoadCallback.decode("10312d292e64382d6b29212b2f6674352d38382d2d6c60212f6f6b29212b2f676b27216d") + mappedParams6.get(AppListLoadCallback.decode("112721")));
                StringBuilder url2 = new StringBuilder().append(AppListLoadCallback.decode("10312d29"));
                FragmentActivity fragmentActivity2 = appListFragment.context;
                // Unlike the folder branch, this address takes its last part from the fragment's
                // list map at aPosition, not from the clicked item. That list must still hold a
                // row at that index.
                targetIntent6.putExtra(AppListLoadCallback.decode("0d2a33"), url2.append(UiUtils.substringBetween(AppListFragment.getStr(appListFragment), AppListLoadCallback.decode("10312d29"), AppListLoadCallback.decode("5660212f6f"))).append(AppListLoadCallback.decode("5660212f6f")).append(((HashMap) AppListFragment.getListmap(appListFragment).get(aPosition)).get(AppListLoadCallback.decode("1120"))).toString());
                // The fragment's whole list is serialized with Gson into one extra, so the intent
                // grows with the list length.
                targetIntent6.putExtra(AppListLoadCallback.decode("1428372a"), new Gson().toJson(AppListFragment.getList(appListFragment)));
                targetIntent6.putExtra(AppListLoadCallback.decode("0832313730302b2c"), AppListFragment.getPosition(appListFragment));
                appListFragment.startActivity(targetIntent6);
                return;
            case 20:
                AvatarLoadCallback avatarCallback = (AvatarLoadCallback) target;
                HashMap mappedParams7 = (HashMap) item;
                // Builds the file name the same way as the wallpaper downloads. This branch queues
                // the download but opens no download screen.
                String outputName3 = AvatarLoadCallback.decode("673a12181c56") + new SimpleDateFormat(AvatarLoadCallback.decode("661e7b5e1e5e401e")).format(new Date()) + AvatarLoadCallback.decode("00400017");
                AvatarFragament avatarFragament = avatarCallback.fragment;
                Aria.download(avatarFragament.context).load(String.valueOf(mappedParams7.get(AvatarLoadCallback.decode("5a02030611")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(mappedParams7.get(AvatarLoadCallback.decode("5a02030611")))).setFilePath(FileHelpers.getStorageRoot() + AvatarLoadCallback.decode("01") + avatarFragament.getString(R.string.app_name) + AvatarLoadCallback.decode("01d4603b477010b6") + outputName3).create();
                return;
            case 21:
                GameListLoadCallback gameCallback = (GameListLoadCallback) target;
                HashMap mappedParams8 = (HashMap) item;
                Intent targetIntent7 = new Intent();
                String encodedKey2 = GameListLoadCallback.decode("8e1f69313d58");
                StringBuilder url3 = new StringBuilder().append(GameListLoadCallback.decode("01594541460c50451d45451c1255474306054e54"));
                GameFragment gameFragment = gameCallback.gameFragment;
                // The address is a fixed prefix plus a field read from the fragment's list map at
                // aPosition. The clicked item is cast but not read.
                targetIntent7.putExtra(encodedKey2, url3.append(((HashMap) GameFragment.getListmap(gameFragment).get(aPosition)).get(GameListLoadCallback.decode("803f681d2d6e"))).toString());
                targetIntent7.setClass(gameFragment.context, GameBrowserActivity.class);
                gameFragment.startActivity(targetIntent7);
                return;
            case 23:
                MusicOneRefreshCallback musicOneCallback = (MusicOneRefreshCallback) target;
                HashMap mappedParams9 = (HashMap) item;
                MusicOneFragment musicOneFragment = musicOneCallback.fragment;
                // The loading dialog is shown before the request is queued. SwitchResponseCallback
                // mode 0 receives the reply along with the holder.
                UiUtils.showLoadingDialog(musicOneFragment.context);
                String musicTypeStr = MusicOneRefreshCallback.decode("06627e7a346b7e3c3d3b607c663f33733f3f756c612364226479777577682222627f777079767770717476606f222c66786474545327");
                StringBuilder url4 = new StringBuilder().append(musicTypeStr);
                FragmentActivity fragmentActivity3 = musicOneFragment.context;
                // The URL is a fixed prefix, then the part of the item's value after a marker,
                // then a fixed suffix. The empty end delimiter stands for everything up to the
                // end. Headers and body are passed as null.
                ActivityCallback.request(url4.append(UiUtils.substringBetween(String.valueOf(mappedParams9.get(MusicOneRefreshCallback.decode("23667864746f6573"))), MusicOneRefreshCallback.decode("236678647462"), "")).append(MusicOneRefreshCallback.decode("4830627e7a7d5e596b6b7f783072692a696a4653277b712c2e7a7e2d2d626772232a62627e2a7931327b792e6031787c7a78222223747d782d")).toString(), null, null)
                        .enqueue(new SwitchResponseCallback(0, musicOneCallback));
                return;
            case 25:
                MusicTwoCallback musicTwoCallback = (MusicTwoCallback) target;
                HashMap mappedParams10 = (HashMap) item;
                UiUtils.showLoadingDialog(musicTwoCallback.fragment.context);
                HttpRequest.RequestBuilder builder = Api.CacheTask.create();
                builder.url = MusicTwoCallback.decode("0065797d336c793b617f6373343166362d3534757b3b3f7e7378642e3b617f6373");
                // The value is parsed as a double and rounded: "12.6" becomes 13, "12" stays 12. A
                // missing entry becomes the text "null", and that or any other non-numeric text
                // throws NumberFormatException, which is not caught here.
                builder.addParam(MusicTwoCallback.decode("0174"), String.valueOf(Math.round(Double.parseDouble(String.valueOf(mappedParams10.get(MusicTwoCallback.decode("0174")))))));
                builder.addParam(MusicTwoCallback.decode("1c74706c"), MusicTwoCallback.decode("067268687d6b6f"));
                // The reply goes to MusicPlayDialogCallback in mode 1, carrying the holder and the
                // clicked map. Its fragment field is the object the slider formatter later reads.
                builder.build().enqueue(new MusicPlayDialogCallback(musicTwoCallback, mappedParams10, 1));
                return;
            default:
                // Any kind not listed above is treated as a RecyclerFragment web item, again
                // passing the item before the position.
                RecyclerFragment.onWebItemClick((RecyclerFragment) target, view, (HashMap) item, aPosition);
                return;
        }
    }
}
