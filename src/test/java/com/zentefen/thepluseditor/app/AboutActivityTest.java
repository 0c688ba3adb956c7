/*
 * Robolectric tests that start the app the way the launcher does and then check the about screen.
 * One test checks that its text carries exactly one strikethrough span and that the span covers
 * the word "Strikethrough". The other two press its launch and back buttons and check that the
 * editor opens and that the screen finishes.
 */
package com.zentefen.thepluseditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private AboutActivity about;

    @Before
    public void startFromLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and the next line would
        // then throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        // asSubclass throws ClassCastException if the launcher activity is not an AboutActivity,
        // so every test here also requires the app to open on this screen. setup() runs the
        // activity through create, start and resume.
        about = Robolectric.buildActivity(launcher.asSubclass(AboutActivity.class), launch).setup().get();
    }

    @Test
    public void aboutTextStrikesThroughTheWord() {
        Spanned text = (Spanned) ((TextView) about.findViewById(R.id.aboutTextView)).getText();
        StrikethroughSpan[] spans = text.getSpans(0, text.length(), StrikethroughSpan.class);
        assertEquals(1, spans.length);
        // The span's start and end are read back from the text, so the test fails if the span
        // covers more or less than the word.
        assertEquals("Strikethrough", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
    }

    @Test
    public void launchOpensTheEditor() {
        about.findViewById(R.id.launchButton).performClick();
        assertEquals(EditorActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFinishes() {
        about.findViewById(R.id.backButton).performClick();
        assertTrue(about.isFinishing());
    }
}
