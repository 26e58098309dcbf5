// Stand-in for the PianoView library (com.chengtao.pianoview, not served by the registries):
// the kinds of key and the note names that a key press reports.
package com.chengtao.pianoview.entity;

public final class Piano {
    public enum PianoKeyType {
        BLACK, WHITE
    }

    /** Note names of the seven white keys of an octave, from C. */
    public enum PianoVoice {
        DO, RE, MI, FA, SO, LA, SI
    }

    private Piano() {
    }
}
