// Stand-in for the PianoView library (com.chengtao.pianoview, not served by the registries):
// told how the loading of the key sounds goes.
package com.chengtao.pianoview.listener;

public interface OnLoadAudioListener {
    void loadPianoAudioStart();

    void loadPianoAudioFinish();

    void loadPianoAudioError(Exception error);

    /** Percentage of the key sounds loaded so far. */
    void loadPianoAudioProgress(int progress);
}
