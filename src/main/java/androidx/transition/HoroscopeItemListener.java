package androidx.transition;

import android.app.Dialog;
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
    public final Object ثيغه;
    public final Object ﺙلﺩج;
    public final Object ﻝجﻭق;

    public HoroscopeItemListener(Object callback, Object dialog, Object list) {
        this.ثيغه = callback;
        this.ﺙلﺩج = dialog;
        this.ﻝجﻭق = list;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        ((Dialog) ﺙلﺩج).dismiss();
        HomeToolsFragment fragment = ((HoroscopeSwitchCallback) ثيغه).homeToolsFragment;
        String sign = String.valueOf(((HashMap) ((ArrayList) ﻝجﻭق).get(position)).get(HoroscopeSwitchCallback.decode("")));
        fragment.context.getSharedPreferences(HoroscopeSwitchCallback.decode(""), 0).edit()
                .putString(HoroscopeSwitchCallback.decode(""), sign).apply();
        HomeToolsFragment.switchHoroscope(fragment, sign);
    }
}
