package com.google.android.material.sidesheet;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.internal.ViewUtils;
import com.dradadex.app.AppDetailsActivity;
import com.dradadex.app.LanzouFolderActivity;
import com.dradadex.app.SearchAppActivity;
import com.dradadex.app.SearchAppResultCallback;
import com.dradadex.xk.base.AdapterItemClickListener;
import com.dradadex.download.utils.UiUtils;

import java.util.HashMap;

/**
 * One class serves several callback interfaces. value and target mean something different for each
 * interface, and every method casts target to its own expected type, so an instance works only for
 * the interface its target was built for.
 */
public final class u641u645u636ufe9d_2 implements AccessibilityViewCommand, AdapterItemClickListener, ViewUtils.OnApplyWindowInsetsListener, ListenerSet.Event<Player.Listener> {
    public final int value;
    public final Object target;

    public u641u645u636ufe9d_2(int position, Object target) {
        this.target = target;
        this.value = position;
    }

    /**
     * Passes target as the media entry and value as the int argument.
     */
    @Override
    public void invoke(Player.Listener obj) {
        obj.onMediaItemTransition((MediaItem) this.target, this.value);
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // Moves the SideSheetBehavior to the state value.
        ((SideSheetBehavior) this.target).setState(this.value);
        return true;
    }

    // Stores the pixel at (x, y) with its colour channels inverted; value is the row width.
    public void setPixelArgb(int x, int y, int a, int r, int g, int b) {
        ((int[]) this.target)[(y * this.value) + x] = Color.argb(a, 255 - r, 255 - g, 255 - b);
    }

    @Override
    public void onItemClick(View view, int appSize, Object item) {
        // A decoded substring in one field decides between the folder screen and the details
        // screen.
        boolean contains = String.valueOf(((HashMap) item).get(SearchAppResultCallback.decode("1d617874"))).contains(SearchAppResultCallback.decode("8f0c6d1f23712f3d61"));
        int i = this.value;
        SearchAppActivity activity = ((SearchAppResultCallback) this.target).holder.activity;
        if (contains) {
            Intent intent = new Intent(activity.context, (Class<?>) LanzouFolderActivity.class);
            // Rebuilds a URL from the activity URL: the text between two decoded markers is kept,
            // then the entry's id is appended.
            intent.putExtra(SearchAppResultCallback.decode("1c7b62"), SearchAppResultCallback.decode("01607c78") + UiUtils.substringBetween(SearchAppActivity.getUrl(activity), SearchAppResultCallback.decode("01607c78"), SearchAppResultCallback.decode("4731707e3e")) + SearchAppResultCallback.decode("4731707e3e") + ((HashMap) item).get(SearchAppResultCallback.decode("0071")));
            intent.putExtra(SearchAppResultCallback.decode("1963606661617a7d"), i);
            activity.startActivity(intent);
            return;
        }
        Intent intent2 = new Intent(activity.context, (Class<?>) AppDetailsActivity.class);
        // Removes a decoded suffix from the stored field before passing it on.
        intent2.putExtra(SearchAppResultCallback.decode("1d61616475"), String.valueOf(((HashMap) item).get(SearchAppResultCallback.decode("077370744642717c"))).replace(SearchAppResultCallback.decode("47336d67"), ""));
        intent2.putExtra(SearchAppResultCallback.decode("1a666f63"), String.valueOf(((HashMap) item).get(SearchAppResultCallback.decode("1a666f63"))));
        intent2.putExtra(SearchAppResultCallback.decode("1d617874"), String.valueOf(((HashMap) item).get(SearchAppResultCallback.decode("1d617874"))));
        intent2.putExtra(SearchAppResultCallback.decode("0078707a7e"), SearchAppResultCallback.decode("01607c787f35697c3a78707a7e3725647c69697c7c3d31707e3e3a78707a7e363a76703c") + ((HashMap) item).get(SearchAppResultCallback.decode("007670")));
        // This extra takes its id from the activity's list at index appSize, while the other
        // extras read from item. The two match only when appSize is item's position in that
        // list.
        intent2.putExtra(SearchAppResultCallback.decode("1c7b62"), SearchAppResultCallback.decode("01607c78") + UiUtils.substringBetween(SearchAppActivity.getUrl(activity), SearchAppResultCallback.decode("01607c78"), SearchAppResultCallback.decode("4731707e3e")) + SearchAppResultCallback.decode("4731707e3e") + SearchAppActivity.getListmap(activity).get(appSize).get(SearchAppResultCallback.decode("0071")));
        intent2.putExtra(SearchAppResultCallback.decode("1963606661617a7d"), i);
        activity.startActivity(intent2);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding relativePadding) {
        View view2 = (View) this.target;
        int i = this.value;
        // Left, top and right get i dp in pixels for view2's context. Bottom also
        // adds the system window bottom inset, for example 16 + 48 = 64 pixels.
        view.setPadding((int) ViewUtils.dpToPx(view2.getContext(), i), (int) ViewUtils.dpToPx(view2.getContext(), i), (int) ViewUtils.dpToPx(view2.getContext(), i), windowInsetsCompat.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(view2.getContext(), i));
        // The insets are returned as received, not consumed.
        return windowInsetsCompat;
    }
}
