/*
 * Robolectric tests of the copy and share screen. The screen is started with an optional "message"
 * extra, which it shows in an editable box. Copy puts the box's current contents on the clipboard.
 * Share checks that Play services is present, and the outcome depends on whether the device has
 * that package installed.
 */
package com.zentefen.thepluseditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CopyShareActivityTest {

    /**
     * A null message leaves the extra out of the intent altogether, rather than storing null in
     * it.
     */
    private ActivityController<CopyShareActivity> start(String message) {
        Intent intent = new Intent();
        if (message != null) {
            intent.putExtra("message", message);
        }
        return Robolectric.buildActivity(CopyShareActivity.class, intent).setup();
    }

    @Test
    public void showsTheMessageAndCopiesWhatTheBoxHoldsNow() {
        // With no extra, the box starts empty.
        assertEquals("", ((EditText) start(null).get().findViewById(R.id.messageEdit)).getText().toString());

        ActivityController<CopyShareActivity> controller = start("*hello* world");
        CopyShareActivity screen = controller.get();
        EditText box = screen.findViewById(R.id.messageEdit);
        assertEquals("*hello* world", box.getText().toString());
        // Text is typed after the message is shown, so the copy has to read the box at click time
        // and not the original extra.
        box.getText().append("!");
        screen.findViewById(R.id.copyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("*hello* world!", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Takes the first screen's controller through pause, stop and destroy so that the teardown
        // path runs too.
        controller.pause().stop().destroy();
    }

    @Test
    public void shareSendsTheTextWhenPlayServicesIsThere() {
        CopyShareActivity screen = start("_hi_").get();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // The availability check only looks this package name up in the package manager, so
        // installing a bare PackageInfo with this name is enough to make the check report SUCCESS.
        shadowOf(screen.getPackageManager()).installPackage(playServices);
        screen.findViewById(R.id.shareButton).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The text is stored as a CharSequence extra, so it is read back with getCharSequenceExtra
        // and then turned into a String.
        assertEquals("_hi_", share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void shareShowsTheErrorDialogWithoutPlayServices() {
        CopyShareActivity screen = start("_hi_").get();
        // No package is installed here, so the check reports SERVICE_MISSING. The screen shows the
        // error dialog instead of starting an activity.
        screen.findViewById(R.id.shareButton).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
