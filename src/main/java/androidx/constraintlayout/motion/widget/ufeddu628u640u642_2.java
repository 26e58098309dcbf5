package androidx.constraintlayout.motion.widget;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dradadex.app.ActivityCallback;
import com.dradadex.app.BuyerWeifareActivity;
import com.dradadex.app.DispatchCallback;
import com.dradadex.app.PageLoadCallback;
import com.dradadex.app.RefreshListener;
import com.dradadex.app.ResultCallback;
import com.dradadex.app.SearchAppActivity;
import com.dradadex.app.SearchResultCallback;
import com.dradadex.app.ShortVideoResultCallback;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.xk.activity.tools.GameSearchActivity;
import com.dradadex.xk.activity.tools.IconSearchActivity;
import com.dradadex.xk.activity.tools.PictureHideHelper;
import com.dradadex.xk.adapter.AppListAdapter;
import com.dradadex.xk.adapter.VideoSniffAdapter;
import com.dradadex.xk.databinding.ActivitySearchAppBinding;
import com.dradadex.xk.databinding.ItemVideoSniffBinding;

import codec.UrlEncoder;
import toast.ToastHelper;

/**
 * The app's merged runnable (not a ConstraintLayout class): kind picks the job, target and payload
 * carry what its caller hands on. 7 and 8: an atlas image's address, whose type and size
 * RefreshListener (kinds 0 and 1) reads; 9: the saved-image notice of BuyerWeifareActivity; 10 and
 * 12: a failed app search ends its refresh; 16: a game search's results; 17: the saved-icon notice;
 * 21: the saved-picture notice of the hide-picture screen; 11: the app search's results into the list, a tap
 * opening the app (DispatchCallback kind 3); 14 and 15: a short video's part, checked by
 * RefreshListener (kinds 3 and 2); 26: a sniffed video's frame into its row. The code holds no
 * trace of what kind 13 does: it does nothing here.
 */
public final class ufeddu628u640u642_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ufeddu628u640u642_2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
            case 8:
                ActivityCallback.request((String) payload, null, null)
                        .execute(new RefreshListener(target, (String) payload, kind - 7));
                return;
            case 9:
                BuyerWeifareActivity.dispatchShowResultDialog((BuyerWeifareActivity) target, (String) payload);
                return;
            case 10:
                endSearch((SearchAppActivity) ((ResultCallback) target).activity);
                return;
            case 11: {
                SearchResultCallback callback = (SearchResultCallback) target;
                SearchAppActivity activity = (SearchAppActivity) callback.resultCallback.activity;
                AppListAdapter adapter = new AppListAdapter(SearchAppActivity.getListmap(activity));
                adapter.setOnItemClickListener(new DispatchCallback(3, callback, payload));
                ActivitySearchAppBinding binding = activity.binding;
                binding.rv.setLayoutManager(new LinearLayoutManager(activity));
                binding.rv.setAdapter(adapter);
                return;
            }
            case 12:
                endSearch((SearchAppActivity) ((SearchResultCallback) target).resultCallback.activity);
                return;
            case 14:
            case 15: {
                // The split took the marker off the part: the address checked is the one that
                // FourClickListener (kinds 3 and 2) plays.
                String part = (String) payload;
                String url = kind == 14
                        ? RefreshListener.decodeXorHex3("5454484c") + part.replace(RefreshListener.decodeXorHex3("60"), "")
                        : RefreshListener.decodeXorHex5("42322e2a") + part.replace(RefreshListener.decodeXorHex5("76"), "");
                ActivityCallback.request(UrlEncoder.encode(url), null, null)
                        .execute(new RefreshListener((ShortVideoResultCallback) target, part, kind == 14 ? 3 : 2));
                return;
            }
            case 16:
                ((GameSearchActivity) target)._loadSearchResults((String) payload);
                return;
            case 17:
                IconSearchActivity.callShowSavedMessage((IconSearchActivity) target, (String) payload);
                return;
            case 21: {
                // The saved picture's path below the storage root, as the other save screens show it.
                PictureHideHelper helper = (PictureHideHelper) target;
                ToastHelper.makeText(helper.activity.context, UiUtils.substringBetween((String) payload, com.bumptech.glide.FileHelpers.getStorageRoot(), "")).show();
                return;
            }
            case 26:
                VideoSniffAdapter.showBitmap((ItemVideoSniffBinding) target, (Bitmap) payload);
                return;
            default:
        }
    }

    private static void endSearch(SearchAppActivity activity) {
        UiUtils.loadingDialog.dismiss();
        activity.binding.srl.finishRefresh(false);
    }
}
