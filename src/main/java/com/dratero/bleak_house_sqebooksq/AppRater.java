/*
 * Each call of app_launched counts one launch in a preference file of its own, unless a don't-show
 * flag there is already set, in which case it returns at once. The count is committed before the
 * rating dialog is built. The three button listeners share the preferences object captured from
 * that call: Rate and No thanks set the flag, and Later zeroes the count.
 */
package com.dratero.bleak_house_sqebooksq;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Counts the app's launches in its own preferences and, from the LAUNCHES_UNTIL_PROMPT-th launch
 * on, asks the user to rate the app until they rate it or say no.
 */
public class AppRater {

    /**
     * A separate file from the reading settings in "InAppData", so these keys never mix with them.
     */
    private static final String PREFS = "apprater";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String DONT_SHOW_AGAIN = "dontshowagain";
    static final int LAUNCHES_UNTIL_PROMPT = 5;

    public static void app_launched(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
            return;
        }

        // A missing count reads as 0, so the first launch stores 1. With a threshold of 5,
        // launches 1 to 4 stay silent, and every launch from the fifth on prompts until a button
        // sets the flag or zeroes the count.
        long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
        prefs.edit().putLong(LAUNCH_COUNT, launchCount).commit();

        if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
            new AlertDialog.Builder(context)
                    .setTitle("Rate " + context.getString(R.string.app_name))
                    .setMessage("If you enjoy this book, please take a moment to rate it. Thanks for your support!")
                    .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Set before leaving for the store, so the prompt stops even if the
                            // store cannot be opened.
                            prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
                            String storePage = "details?id=" + context.getPackageName();
                            try {
                                // With no activity for the market scheme, startActivity throws
                                // ActivityNotFoundException and the web page for the same app is
                                // tried.
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + storePage)));
                            } catch (ActivityNotFoundException e) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + storePage)));
                            }
                        }
                    })
                    // Later starts the count again, so the dialog comes back after as many launches.
                    .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prefs.edit().putLong(LAUNCH_COUNT, 0).commit();
                        }
                    })
                    .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
                        }
                    })
                    .show();
        }
    }
}
