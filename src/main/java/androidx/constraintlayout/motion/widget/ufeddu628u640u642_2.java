package androidx.constraintlayout.motion.widget;

import android.graphics.Bitmap;

import com.dradadex.app.AtlasActivity;
import com.dradadex.app.BuyerWeifareActivity;
import com.dradadex.app.PageLoadCallback;
import com.dradadex.app.ResultCallback;
import com.dradadex.app.SearchAppActivity;
import com.dradadex.app.SearchResultCallback;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.xk.activity.tools.GameSearchActivity;
import com.dradadex.xk.activity.tools.IconSearchActivity;
import com.dradadex.xk.activity.tools.PictureHideHelper;
import com.dradadex.xk.adapter.VideoSniffAdapter;
import com.dradadex.xk.databinding.ActivityAtlasBinding;
import com.dradadex.xk.databinding.ActivitySearchAppBinding;
import com.dradadex.xk.databinding.ItemVideoSniffBinding;

import java.util.HashMap;

import toast.ToastHelper;

/**
 * Shared Runnable: kind picks the step, owner is the object that posted it and value what it
 * hands on. Posted to the UI thread, or run on a worker thread (kinds 7, 8 and 16).
 */
public final class ufeddu628u640u642_2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public ufeddu628u640u642_2(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7:
            case 8: {
                // One picture of the atlas page: added to the list that the download button
                // (sidesheet listener kinds 3 and 4) reads under the same key.
                AtlasActivity activity = ((PageLoadCallback) owner).activity;
                HashMap<String, Object> item = new HashMap<>();
                item.put(kind == 7 ? PageLoadCallback.decode("40726b") : PageLoadCallback.stringDecryptAlt("026871"), value);
                activity.runOnUiThread(() -> {
                    AtlasActivity.getListmap(activity).add(item);
                    ((ActivityAtlasBinding) activity.binding).rv.getAdapter().notifyItemInserted(AtlasActivity.getListmap(activity).size() - 1);
                });
                return;
            }
            case 9:
                BuyerWeifareActivity.dispatchShowResultDialog((BuyerWeifareActivity) owner, (String) value);
                return;
            case 10:
                ((Exception) value).printStackTrace();
                ((ActivitySearchAppBinding) ((SearchAppActivity) ((ResultCallback) owner).activity).binding).srl.finishRefresh(false);
                return;
            case 11:
                // The page's rows were appended to the list before this was posted.
                ((ActivitySearchAppBinding) ((SearchAppActivity) ((SearchResultCallback) owner).resultCallback.activity).binding).rv.getAdapter().notifyDataSetChanged();
                return;
            case 12:
                ((Exception) value).printStackTrace();
                ((ActivitySearchAppBinding) ((SearchAppActivity) ((SearchResultCallback) owner).resultCallback.activity).binding).srl.finishRefresh(false);
                return;
            case 16:
                ((GameSearchActivity) owner)._loadSearchResults((String) value);
                return;
            case 17:
                IconSearchActivity.callShowSavedMessage((IconSearchActivity) owner, (String) value);
                return;
            case 21: {
                // The saved picture's path below the storage root, as the other save screens show it.
                PictureHideHelper helper = (PictureHideHelper) owner;
                ToastHelper.makeText(helper.activity.context, UiUtils.substringBetween((String) value, com.bumptech.glide.u62bu64au63au647.ﻙﺫتك(), "")).show();
                return;
            }
            case 26:
                VideoSniffAdapter.showBitmap((ItemVideoSniffBinding) owner, (Bitmap) value);
                return;
            default:
                // Kinds 13, 14 and 15 (the short-video results) have no body in the tree.
                return;
        }
    }
}
