package com.dratero.bleak_house_sqebooksq;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric's host drops Activity.navigateUpTo without a trace; this shadow keeps the last up
 * intent so that tests can see where NavUtils.navigateUpTo sends the user.
 */
@Implements(Activity.class)
public class UpNavigationShadow extends ShadowActivity {

    static Intent lastUpIntent;

    @Implementation
    protected boolean navigateUpTo(Intent upIntent) {
        lastUpIntent = upIntent;
        return true;
    }
}
