/*
 * Drives Base64Activity under Robolectric through its buttons. A click with an empty input field
 * only raises a toast and leaves the output text as it was. A filled field runs the decode path
 * (button1) and the encode path (button2), and both leave the output empty. The copy button is
 * expected to throw NullPointerException.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Base64ActivityTest {

    @Test
    public void emptyFieldWarnsAndTextRunsToTheHiddenCharset() {
        Base64Activity activity = Robolectric.buildActivity(Base64Activity.class).setup().get();
        // The output is filled first, so an unchanged "before" after the click shows that an empty
        // field writes nothing.
        activity.binding.textview.setText("before");

        activity.binding.button1.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("before", activity.binding.textview.getText().toString());

        // Cleared so that the null check below sees only toasts raised by the decode click, not
        // the earlier warning.
        ShadowToast.reset();
        activity.binding.textInputEditText.setText("aGVsbG8=");
        activity.binding.button1.performClick();
        // the charset name is hidden (""): decoding ends in its error path and shows ""
        assertNull(ShadowToast.getLatestToast());
        assertEquals("", activity.binding.textview.getText().toString());

        // Refilled so that an empty result after button2 comes from that click and not from the
        // decode before it.
        activity.binding.textview.setText("before");
        activity.binding.button2.performClick();
        assertEquals("", activity.binding.textview.getText().toString());

        // the clipboard service name is hidden too: getSystemService("") gives null
        assertThrows(NullPointerException.class, () -> activity.binding.copy.performClick());
    }
}
