package com.dradadex.xk.adapter;

/** The play button of a DictionaryAdapter row. */
public interface RefreshListener2 {
    void onItemClick(int position);
}
