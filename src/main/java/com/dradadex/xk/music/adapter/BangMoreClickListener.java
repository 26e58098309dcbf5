/*
 * An empty interface with no methods to implement.
 */
package com.dradadex.xk.music.adapter;

public interface BangMoreClickListener {
}
