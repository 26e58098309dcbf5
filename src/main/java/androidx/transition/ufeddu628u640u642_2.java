package androidx.transition;

import com.dradadex.xk.adapter.BackgroundLoadTask;

/**
 * The horoscope-switch dialog's click holder: HoroscopeSwitchCallback builds it with itself, the
 * dialog and the parsed list; HoroscopeAdapter reads the three back when a sign is tapped.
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
