package androidx.transition;

import com.dradadex.xk.adapter.BackgroundLoadTask;

/**
 * Item listener of the horoscope switch dialog. HoroscopeAdapter reads its three values: the
 * HoroscopeSwitchCallback (ثيغه), the dialog to dismiss (ﺙلﺩج) and the list of horoscopes (ﻝجﻭق).
 */
public final class ufeddu628u640u642_2 implements BackgroundLoadTask {
    public final Object ثيغه;
    public final Object ﺙلﺩج;
    public final Object ﻝجﻭق;

    public ufeddu628u640u642_2(Object callback, Object dialog, Object list) {
        this.ثيغه = callback;
        this.ﺙلﺩج = dialog;
        this.ﻝجﻭق = list;
    }
}
