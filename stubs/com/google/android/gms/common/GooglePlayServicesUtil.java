// Stand-in for Google Play services' availability check: instead of asking the signed Play
// services app, it looks for that app's package on the device, and its error dialog only says
// that the services are missing.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class GooglePlayServicesUtil {
    private static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    public static int isGooglePlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    /**
     * This stub ignores errorCode and requestCode; the real method words the dialog by errorCode
     * and starts its resolution with requestCode.
     */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
            .setMessage("Google Play services is missing on this device.")
            .setPositiveButton(android.R.string.ok, null)
            .create();
    }
}
