package com.dradadex.xk.base;

/** The item listener of {@link BaseAdapter} for long clicks. */
public interface BackgroundLoadTask extends AdapterItemClickListener {
}
