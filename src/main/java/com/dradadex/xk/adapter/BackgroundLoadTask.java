package com.dradadex.xk.adapter;

/** The item listener HoroscopeAdapter keeps: the holder of the horoscope-switch dialog. */
public interface BackgroundLoadTask {
}
