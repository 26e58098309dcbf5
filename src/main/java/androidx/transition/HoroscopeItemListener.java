package androidx.transition;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dradadex.app.fragment.HomeToolsFragment;
import com.dradadex.app.fragment.HoroscopeSwitchCallback;
import com.dradadex.xk.base.BackgroundLoadTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's merged listener of the horoscope switch dialog (not a transition class): the field
 * names are the ones HoroscopeAdapter reads. A tap closes the dialog, keeps the chosen sign and
 * shows it on HomeToolsFragment.
 */
public final class HoroscopeItemListener implements BackgroundLoadTask {
    public final Object callback;
    public final Object dialog;
    public final Object list;

    public HoroscopeItemListener(Object callback, Object dialog, Object list) {
        this.callback = callback;
        this.dialog = dialog;
        this.list = list;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        ((Dialog) dialog).dismiss();
        HomeToolsFragment fragment = ((HoroscopeSwitchCallback) callback).homeToolsFragment;
        String sign = String.valueOf(((HashMap) ((ArrayList) list).get(position)).get(HoroscopeSwitchCallback.decode("")));
        fragment.context.getSharedPreferences(HoroscopeSwitchCallback.decode(""), Context.MODE_PRIVATE).edit()
                .putString(HoroscopeSwitchCallback.decode(""), sign).apply();
        HomeToolsFragment.switchHoroscope(fragment, sign);
    }
}
