/*
 * Robolectric test of the symbol picker. The list must hold one row per entry of the symbols array
 * resource, and each row must be a custom-font TextView showing that symbol in a typeface other
 * than the default. Picking a row sets RESULT_OK with the symbol in a "symbol" extra and finishes
 * the screen.
 */
package com.zentefen.thepluseditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SymbolsActivityTest {

    @Test
    public void listsTheSymbolsInTheAssetFontAndReturnsThePick() {
        SymbolsActivity symbols = Robolectric.buildActivity(SymbolsActivity.class).setup().get();
        ListView list = symbols.findViewById(R.id.symbolsList);
        String[] expected = symbols.getResources().getStringArray(R.array.symbols);
        assertEquals(expected.length, list.getAdapter().getCount());
        // The adapter builds row 2 fresh, with no view to reuse, so the test sees exactly what the
        // adapter creates.
        View cell = list.getAdapter().getView(2, null, list);
        assertTrue(cell instanceof TextViewCustomFont);
        assertEquals(expected[2], ((TextView) cell).getText().toString());
        assertNotEquals(Typeface.DEFAULT, ((TextView) cell).getTypeface());

        // Clicking row 2 must return expected[2] as the "symbol" extra and finish the picker.
        list.performItemClick(cell, 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(symbols).getResultCode());
        assertEquals(expected[2], shadowOf(symbols).getResultIntent().getStringExtra("symbol"));
        assertTrue(symbols.isFinishing());
    }
}
