// Stand-in for the PianoView library (com.chengtao.pianoview, not served by the registries):
// told when the keyboard is laid out and when a key is pressed.
package com.chengtao.pianoview.listener;

import com.chengtao.pianoview.entity.Piano;

public interface OnPianoListener {
    void onPianoInitFinish();

    /**
     * @param group the octave, counted from C (the lowest A and B are in group 0)
     * @param positionOfGroup the key's place among the keys of its colour in that octave
     */
    void onPianoClick(Piano.PianoKeyType type, Piano.PianoVoice voice, int group, int positionOfGroup);
}
