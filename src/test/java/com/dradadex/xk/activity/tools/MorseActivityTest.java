/*
 * Round-trips text through the Morse screen: button2 encodes the field into the text view with
 * letters separated by "/", button1 decodes that back in capitals, and the copy button is expected
 * to throw.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MorseActivityTest {

    @Test
    public void encodesAndDecodesMorse() {
        MorseActivity activity = Robolectric.buildActivity(MorseActivity.class).setup().get();
        // With the field empty, encoding only shows a warning toast.
        activity.binding.button2.performClick();
        assertNotNull(ShadowToast.getLatestToast());

        activity.binding.textInputEditText.setText("sos 1");
        activity.binding.button2.performClick();
        String morse = activity.binding.textview.getText().toString();
        // In "sos 1", index 0 is S as "...", index 1 is O as "---", index 3 is the space and index
        // 4 is the digit 1 as ".----".
        assertEquals("...", morse.split("/")[0]);
        assertEquals("---", morse.split("/")[1]);
        assertEquals(".----", morse.split("/")[4]);

        activity.binding.textInputEditText.setText(morse);
        activity.binding.button1.performClick();
        // Decoding gives capitals, so "sos 1" comes back as "SOS 1" with its space kept.
        assertEquals("SOS 1", activity.binding.textview.getText().toString());

        // the clipboard service name is hidden: getSystemService("") gives null
        assertThrows(NullPointerException.class, () -> activity.binding.copy.performClick());
    }
}
