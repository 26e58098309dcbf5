package com.dradadex.xk.adapter;

/** The item listener of HoroscopeAdapter: the adapter reads what the listener holds (androidx.transition.ufeddu628u640u642_2). */
public interface BackgroundLoadTask {
}
