// Stand-in for the PianoView library (com.chengtao.pianoview, not served by the registries):
// told when an automatic play starts and ends.
package com.chengtao.pianoview.listener;

public interface OnPianoAutoPlayListener {
    void onPianoAutoPlayStart();

    void onPianoAutoPlayEnd();
}
