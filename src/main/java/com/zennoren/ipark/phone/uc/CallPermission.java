/*
 * Keeps one pending number between asking for the call permission and hearing the answer: ask
 * stores the number and starts the request, and onResult dials it only for this request code and a
 * grant.
 */
package com.zennoren.ipark.phone.uc;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

/**
 * ACTION_CALL needs CALL_PHONE granted at run time (Android 6 and later). A screen's callDirectly asks
 * here first; onRequestPermissionsResult (PGACTIVITY's, or the screen's own) hands the answer back, and the
 * call is placed once granted.
 */
public class CallPermission {
    private static final int REQUEST_CODE = 0x21;
    /** The number waiting for the user's answer. */
    private static String pending;

    /** True when CALL_PHONE is not granted: the permission is asked for and the number kept until the answer. */
    public static boolean ask(Activity activity, String mobile) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            // The permission is already granted: false tells the caller to dial straight away
            // itself.
            return false;
        }
        // A single static slot: a second ask before the first answer replaces the number, so only
        // the latest one is dialed.
        pending = mobile;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE);
        return true;
    }

    /** Places the kept call when the answer grants CALL_PHONE; a denial places none. */
    public static void onResult(Activity activity, int requestCode, int[] grantResults) {
        // Answers with other request codes pass through untouched, and an empty grantResults, as
        // when the request is interrupted, places no call.
        if (requestCode == REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + pending)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "无法拨打电话", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
