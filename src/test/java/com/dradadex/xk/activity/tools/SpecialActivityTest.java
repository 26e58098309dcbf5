/*
 * Checks SpecialActivity's converter in one pass. It covers the shape of the choice list's popup,
 * the warning on empty input, the conversion of plain text with an empty choice, the clearing of
 * the input and the copy button. Views are looked up by id with findViewById rather than through
 * the binding.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.graphics.RectF;
import android.widget.EditText;
import android.widget.TextView;

import com.dradadex.rjk.R;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpecialActivityTest {

    @Test
    public void convertsWithTheChosenMarkAndClears() {
        SpecialActivity activity = Robolectric.buildActivity(SpecialActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.textInputEditText);
        TextView result = activity.findViewById(R.id.textview);
        // the choice list's popup has 12dp rounded corners
        MaterialShapeDrawable popup = (MaterialShapeDrawable) activity.<MaterialAutoCompleteTextView>findViewById(R.id.textInputEditText1).getDropDownBackground();
        // The corner is measured against an empty RectF, so only an absolute corner size can give
        // 12; a relative size would give 0 on empty bounds.
        assertEquals(12f, popup.getShapeAppearanceModel().getTopLeftCornerSize().getCornerSize(new RectF()), 0f);

        // Nothing has been typed yet, so this click only raises a toast and leaves the result
        // empty.
        activity.findViewById(R.id.button1).performClick();
        assertNotNull(ShadowToast.getLatestToast());

        // the ten marks and their names are hidden (""): the empty choice matches them all, the last one wins
        text.setText("abc");
        activity.<EditText>findViewById(R.id.textInputEditText1).setText("");
        activity.findViewById(R.id.button1).performClick();
        assertEquals("abc", result.getText().toString());

        // The second button empties the input field.
        activity.findViewById(R.id.button2).performClick();
        assertEquals("", text.getText().toString());

        // the clipboard service name is hidden: getSystemService("") gives null
        assertThrows(NullPointerException.class, () -> activity.findViewById(R.id.copy).performClick());
    }
}
