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
public class Rc4ActivityTest {

    @Test
    public void cryptsToHexAndTheTextPathEndsAtTheHiddenCharset() {
        Rc4Activity activity = Robolectric.buildActivity(Rc4Activity.class).setup().get();
        activity.binding.textInputEditText.setText("Plaintext");
        activity.binding.button2.performClick();
        // without a key it only warns
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("", activity.binding.textview.getText().toString());

        activity.binding.textInputEditText2.setText("Key");
        activity.binding.button2.performClick();
        assertEquals("bbf316e8d940af0ad3", activity.binding.textview.getText().toString());

        // the text result is read back in the hidden charset (""), which fails into the error path
        activity.binding.button1.performClick();
        assertEquals("", activity.binding.textview.getText().toString());

        // the clipboard service name is hidden: getSystemService("") gives null
        assertThrows(NullPointerException.class, () -> activity.binding.copy.performClick());
    }
}
