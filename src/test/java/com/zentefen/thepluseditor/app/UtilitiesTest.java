/*
 * Robolectric tests of the conversion from styled text to marker text. Bold becomes "*", italic
 * "_" and strikethrough "-", and only those three styles produce markers.
 */
package com.zentefen.thepluseditor.app;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void markersNestOrCloseBeforeOpeningAndLeaveTrailingBlanksOutside() {
        // Indexes: "hi" is 4-6, blanks 6-9, "now" 9-12. Bold 4-9 closes right after "hi", leaving
        // " \n\n" outside. Italic 4-6 opens inside strikethrough and closes first. Strikethrough
        // 4-12 stays open until the end.
        SpannableStringBuilder text = new SpannableStringBuilder("say hi \n\nnow");
        text.setSpan(new StyleSpan(Typeface.BOLD), 4, 9, 0);
        text.setSpan(new StyleSpan(Typeface.ITALIC), 4, 6, 0);
        text.setSpan(new StrikethroughSpan(), 4, 12, 0);
        assertEquals("say *-_hi_* \n\nnow-", Utilities.convertToGooglePlusFormat(text));

        SpannableStringBuilder adjacent = new SpannableStringBuilder("boldslant");
        adjacent.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, 0);
        // Bold 0-4 ends where italic 4-9 starts, so "*" is closed before "_" is opened.
        adjacent.setSpan(new StyleSpan(Typeface.ITALIC), 4, 9, 0);
        assertEquals("*bold*_slant_", Utilities.convertToGooglePlusFormat(adjacent));
    }

    @Test
    public void emptySpansAndOtherStylesGetNoMarkers() {
        SpannableStringBuilder text = new SpannableStringBuilder("plain words");
        // An empty 3-3 bold span adds nothing. BOLD_ITALIC style spans and underline spans map to
        // no marker.
        text.setSpan(new StyleSpan(Typeface.BOLD), 3, 3, 0);
        text.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 5, 0);
        text.setSpan(new UnderlineSpan(), 0, 5, 0);
        assertEquals("plain words", Utilities.convertToGooglePlusFormat(text));
    }
}
