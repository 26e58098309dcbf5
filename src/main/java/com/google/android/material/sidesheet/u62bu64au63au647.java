/*
 * Routes one view click to a handler picked by an integer fixed at construction. Some branches
 * queue an Aria download for every entry in an atlas screen's list and then open the download
 * screen. Others open that screen with a shared-element transition, or hand the click to a static
 * method on a tool activity. One branch builds an HTTP request and enqueues it, so its result
 * arrives later through a ResultCallback.
 */
package com.google.android.material.sidesheet;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;

import com.arialyy.aria.core.Aria;
import com.dradadex.rjk.R;
import com.dradadex.app.AtlasActivity;
import com.dradadex.app.DownActivity;
import com.dradadex.app.PageLoadCallback;
import com.dradadex.app.RefreshListener;
import com.dradadex.app.ShortVideoActivity;
import com.dradadex.app.ShortVideoResultCallback;
import com.dradadex.xk.activity.tools.AvatarActivity;
import com.dradadex.xk.activity.tools.BrowserHideActivity;
import com.dradadex.xk.activity.tools.ClockActivity;
import com.dradadex.xk.activity.tools.CompassActivity;
import com.dradadex.xk.activity.tools.DecibelActivity;
import com.dradadex.xk.activity.tools.HotSearchActivity;
import com.dradadex.xk.activity.tools.IptvActivity;
import com.dradadex.xk.activity.tools.LiveListActivity;
import com.dradadex.xk.activity.tools.MusicNeteaseActivity;
import com.dradadex.xk.activity.tools.MusicNeteaseCallback;
import com.dradadex.xk.activity.tools.NewsActivity;
import com.dradadex.xk.activity.tools.RandomArticleActivity;
import com.dradadex.xk.activity.tools.ResultCallback;
import com.dradadex.xk.activity.tools.SearchToolActivity;
import com.dradadex.xk.activity.tools.VideoActivity;
import com.dradadex.xk.activity.tools.VideoDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import http.RequestBuilder;

/**
 * Single click listener shared by many screens. caseId picks the handler and target is the receiver,
 * cast differently in each case, so a caseId paired with the wrong target type only fails with a
 * ClassCastException when the view is clicked.
 */
public final class u62bu64au63au647 implements View.OnClickListener {
    /**
     * Final, so an instance runs the same branch on every click; the branch is chosen only inside
     * onClick.
     */
    public final int caseId;
    /**
     * Declared as Object; its real type is whatever the branch for caseId casts it to.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a caseId and target that don't match are accepted and only fail
     * on the first click.
     */
    public u62bu64au63au647(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    // Dispatches the click to the handler selected by caseId.
    @Override
    public final void onClick(View view) {
        // Any value not named below, negatives included, falls through to the VideoDetailsActivity
        // branch.
        switch (caseId) {
            // Each list entry's value under one key serves as both the download URL and the extend
            // field. The loop index i is appended after the formatted date, so entries queued in
            // one click get different paths even when the date text is equal, for example a path
            // ending in 0 and one ending in 1.
            case 3:
                AtlasActivity atlasActivity = ((PageLoadCallback) target).activity;
                // The list is fetched again on every pass, so the bound is re-read each time round
                // the loop.
                for (int i = 0; i < AtlasActivity.getListmap(atlasActivity).size(); i++) {
                    Aria.download(atlasActivity.context).load(String.valueOf(AtlasActivity.getListmap(atlasActivity).get(i).get(PageLoadCallback.decode("40726b")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(AtlasActivity.getListmap(atlasActivity).get(i).get(PageLoadCallback.decode("40726b")))).setFilePath(com.bumptech.glide.FileHelpers.getStorageRoot() + PageLoadCallback.decode("1a") + atlasActivity.getString(R.string.app_name) + PageLoadCallback.decode("1abf0b502c1b7bdd13517973773d") + new SimpleDateFormat(PageLoadCallback.decode("7d75103575352b75")).format(new Date()) + i + PageLoadCallback.decode("1b2b6b7c")).create();
                }
                // Runs after the loop whatever the list held; with an empty list no task is
                // created but the download screen still opens.
                atlasActivity.startActivity(new Intent(atlasActivity.context, (Class<?>) DownActivity.class));
                return;
            // Same steps as case 3, but every string goes through stringDecryptAlt instead of
            // decode.
            case 4:
                AtlasActivity atlasActivity2 = ((PageLoadCallback) target).activity;
                for (int i2 = 0; i2 < AtlasActivity.getListmap(atlasActivity2).size(); i2++) {
                    Aria.download(atlasActivity2.context).load(String.valueOf(AtlasActivity.getListmap(atlasActivity2).get(i2).get(PageLoadCallback.stringDecryptAlt("026871")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(AtlasActivity.getListmap(atlasActivity2).get(i2).get(PageLoadCallback.stringDecryptAlt("026871")))).setFilePath(com.bumptech.glide.FileHelpers.getStorageRoot() + PageLoadCallback.stringDecryptAlt("58") + atlasActivity2.getString(R.string.app_name) + PageLoadCallback.stringDecryptAlt("58a5114a360161c7094b63696d27") + new SimpleDateFormat(PageLoadCallback.stringDecryptAlt("3f6f0a2f6f2f316f")).format(new Date()) + i2 + PageLoadCallback.stringDecryptAlt("59317166")).create();
                }
                atlasActivity2.startActivity(new Intent(atlasActivity2.context, (Class<?>) DownActivity.class));
                return;
            case 9:
                // Reaches the activity through two wrappers: RefreshListener.target, then
                // ShortVideoResultCallback.activity.
                ShortVideoActivity shortVideoActivity = ((ShortVideoResultCallback) ((RefreshListener) target).target).activity;
                // The cast needs shortVideoActivity.context to be an Activity; the clicked view
                // becomes the shared element under the decoded transition name.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) shortVideoActivity.context, view, RefreshListener.decodeXorHex5("5e283d2133343333282f"));
                // Passing the options bundle is what makes the transition play; without it
                // DownActivity opens with the default animation.
                shortVideoActivity.startActivity(new Intent(shortVideoActivity.context, (Class<?>) DownActivity.class), options.toBundle());
                return;
            // Same as case 9 except that the transition name is decoded with decodeXorHex3.
            case 10:
                ShortVideoActivity shortVideoActivity2 = ((ShortVideoResultCallback) ((RefreshListener) target).target).activity;
                ActivityOptions options2 = ActivityOptions.makeSceneTransitionAnimation((Activity) shortVideoActivity2.context, view, RefreshListener.decodeXorHex3("484e5b47555255554e49"));
                shortVideoActivity2.startActivity(new Intent(shortVideoActivity2.context, (Class<?>) DownActivity.class), options2.toBundle());
                return;
            // Cases 11 to 19 and 23 to 28 pass target and the clicked view to a static method on
            // the target's own class, and that method decides what the click does.
            case 11:
                AvatarActivity.handleBackClick((AvatarActivity) target, view);
                return;
            case 12:
                BrowserHideActivity.onViewClick((BrowserHideActivity) target, view);
                return;
            case 13:
                ClockActivity.onViewClick((ClockActivity) target, view);
                return;
            case 14:
                CompassActivity.onViewClick((CompassActivity) target, view);
                return;
            case 15:
                DecibelActivity.onNavigationClick((DecibelActivity) target, view);
                return;
            case 16:
                HotSearchActivity.onBackClick((HotSearchActivity) target, view);
                return;
            case 17:
                IptvActivity.onBackClick((IptvActivity) target, view);
                return;
            case 19:
                LiveListActivity.onNavigationClick((LiveListActivity) target, view);
                return;
            case 22:
                // Only this branch, besides the default, casts target to a callback rather than an
                // activity; the activity is read from its activity field.
                MusicNeteaseCallback musicCallback = (MusicNeteaseCallback) target;
                RequestBuilder requestBuilder = new RequestBuilder();
                MusicNeteaseActivity musicActivity = musicCallback.activity;
                // The URL joins the activity's base URL, a decoded segment, a literal "0", a
                // second decoded segment and the activity's URL parameter, in that order.
                requestBuilder.url = MusicNeteaseActivity.getBaseUrl(musicActivity) + MusicNeteaseCallback.decode("0112491d") + "0" + MusicNeteaseCallback.decode("4f40504941594900") + MusicNeteaseActivity.getUrlParam(musicActivity);
                // Sends the device WebView's default user agent under the decoded header name.
                requestBuilder.addHeader(MusicNeteaseCallback.decode("6b6252531b2862464f5e"), WebSettings.getDefaultUserAgent(musicActivity.context));
                // Asynchronous: onClick returns at once, and the response goes to a ResultCallback
                // built with 2 and musicCallback.
                requestBuilder.build().enqueue(new ResultCallback(2, musicCallback));
                return;
            case 23:
                NewsActivity.onViewClick((NewsActivity) target, view);
                return;
            case 25:
                RandomArticleActivity.onViewClick((RandomArticleActivity) target, view);
                return;
            case 27:
                SearchToolActivity.onNavigationClick((SearchToolActivity) target, view);
                return;
            case 28:
                VideoActivity.onBackClick((VideoActivity) target, view);
                return;
            // Also taken by 0 to 2, 5 to 8, 18, 20, 21, 24 and 26, which have no case label.
            default:
                VideoDetailsActivity.onBackClick((VideoDetailsActivity) target, view);
                return;
        }
    }
}
