/*
 * Robolectric tests of the editor screen. Each test starts from "hello world", whose two words sit
 * at 0-5 and 6-11. Ticking a bold, italic or strikethrough box applies that style to the current
 * selection or removes it. The boxes are expected to follow the styles under the selection. The
 * tests also cover trimming or splitting a span on untick, the round trip through the symbol
 * picker, and the marker text handed to the copy and share screen.
 */
package com.zentefen.thepluseditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.style.CharacterStyle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    private EditorActivity editor;
    private EditText edit;
    private CheckBox bold;
    private CheckBox italic;
    private CheckBox strike;

    @Before
    public void openEditor() {
        editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        edit = editor.findViewById(R.id.editText);
        bold = editor.findViewById(R.id.boldButton);
        italic = editor.findViewById(R.id.italicButton);
        strike = editor.findViewById(R.id.striketroughButton);
        // The text is set after setup, so every test starts with the same 11 characters and no
        // spans.
        edit.setText("hello world");
    }

    /** The ranges of the style's spans, e.g. "0-5 8-11". */
    private String ranges(EditorActivity.EditOption option) {
        ArrayList<String> found = new ArrayList<String>();
        for (CharacterStyle span : Utilities.getStyleSpansForAllText(edit.getText())) {
            if (Utilities.editOptionWithCharacterStyle(span) == option) {
                found.add(edit.getText().getSpanStart(span) + "-" + edit.getText().getSpanEnd(span));
            }
        }
        Collections.sort(found);
        return String.join(" ", found);
    }

    /**
     * The selection is set first, so the click applies the style to or removes it from exactly
     * start..end.
     */
    private void tick(CheckBox box, int start, int end) {
        edit.setSelection(start, end);
        box.performClick();
    }

    @Test
    public void boxesStyleAndUnstyleTheSelection() {
        tick(bold, 0, 5);
        tick(italic, 6, 11);
        tick(strike, 6, 8);
        assertEquals("0-5", ranges(EditorActivity.EditOption.BOLD));
        assertEquals("6-11", ranges(EditorActivity.EditOption.ITALIC));
        assertEquals("6-8", ranges(EditorActivity.EditOption.STRIKETHROUGH));

        // Ticking the box again over the same 6-8 range removes the style, so no strikethrough
        // span is left.
        tick(strike, 6, 8);
        assertFalse(strike.isChecked());
        assertEquals("", ranges(EditorActivity.EditOption.STRIKETHROUGH));
    }

    @Test
    public void boxesFollowTheSelectionAndEditsDropEmptySpans() {
        tick(bold, 0, 5);
        // A caret at 8 is outside bold 0-5, so the box clears. The range 2-4 lies inside it, so
        // the box is ticked again.
        edit.setSelection(8);
        assertFalse(bold.isChecked());
        edit.setSelection(2, 4);
        assertTrue(bold.isChecked());
        assertFalse(italic.isChecked());

        edit.setSelection(8);
        // With only a caret at 8, ticking italic leaves an empty 8-8 span. Appending "!" is an
        // edit, and after it the empty span is gone and the box is clear.
        italic.performClick();
        assertEquals("8-8", ranges(EditorActivity.EditOption.ITALIC));
        edit.getText().append("!");
        assertEquals("", ranges(EditorActivity.EditOption.ITALIC));
        assertFalse(italic.isChecked());
    }

    @Test
    public void tappingTheTextRefreshesTheBoxes() {
        // Setting the span directly does not touch the boxes, so the box only changes once the
        // text is tapped.
        edit.getText().setSpan(Utilities.spanForTypeface(EditorActivity.STRIKETHROUGH_TYPEFACE), 0, 11, 0);
        assertFalse(strike.isChecked());
        edit.performClick();
        assertTrue(strike.isChecked());
    }

    @Test
    public void movingTheSelectionLeavesTheStylesAsTheyAre() {
        tick(bold, 0, 5);
        edit.setSelection(8);
        // The selection 3-8 only partly overlaps bold 0-5, yet the box stays ticked. Moving the
        // caret away and back must also leave the span at 0-5.
        edit.setSelection(3, 8);
        assertTrue(bold.isChecked());
        edit.setSelection(8);
        edit.setSelection(2);
        assertTrue(bold.isChecked());
        assertEquals("0-5", ranges(EditorActivity.EditOption.BOLD));
    }

    @Test
    public void untickingTrimsEitherEndOrSplitsTheSpan() {
        tick(bold, 0, 11);
        // Unticking the front 0-6 of 0-11 leaves 6-11. Unticking the back 5-11 leaves 0-5.
        // Unticking the middle 3-8 splits the span into 0-3 and 8-11.
        tick(bold, 0, 6);
        assertEquals("6-11", ranges(EditorActivity.EditOption.BOLD));

        edit.setText("hello world");
        tick(bold, 0, 11);
        tick(bold, 5, 11);
        assertEquals("0-5", ranges(EditorActivity.EditOption.BOLD));

        edit.setText("hello world");
        tick(bold, 0, 11);
        tick(bold, 3, 8);
        assertEquals("0-3 8-11", ranges(EditorActivity.EditOption.BOLD));
    }

    @Test
    public void pickedSymbolIsAppendedAndBackAddsNothing() {
        editor.findViewById(R.id.symbolsButton).performClick();
        // The symbols button has to start the picker for a result, or this returns nothing.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SymbolsActivity.class.getName(), request.intent.getComponent().getClassName());

        // A cancelled result with no data must leave the text unchanged.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("hello world", edit.getText().toString());

        // The picker is built from the intent the editor sent. Its first item is clicked, and its
        // result code and intent are fed back to the editor, which appends the picked symbol.
        SymbolsActivity symbols = Robolectric.buildActivity(SymbolsActivity.class, request.intent).setup().get();
        ListView list = symbols.findViewById(R.id.symbolsList);
        list.performItemClick(null, 0, 0);
        shadowOf(editor).receiveResult(request.intent, shadowOf(symbols).getResultCode(), shadowOf(symbols).getResultIntent());
        assertEquals("hello world" + list.getItemAtPosition(0), edit.getText().toString());
    }

    @Test
    public void convertOpensCopyShareWithMarkerText() {
        // Bold and italic both cover "hello " (0-6). The expected "*_hello_* world" shows that the
        // trailing blank at 5 is kept outside the markers.
        tick(bold, 0, 6);
        tick(italic, 0, 6);
        editor.findViewById(R.id.convertButton).performClick();
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(CopyShareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("*_hello_* world", started.getStringExtra("message"));
    }

    @Test
    public void backFinishes() {
        editor.findViewById(R.id.backButton).performClick();
        assertTrue(editor.isFinishing());
    }
}
