// Stand-in for the ads SDK (com.google.android.gms.ads), which no registry serves: only the members
// that the activities call. It never fills an ad and never answers a request.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** There is nothing to start; the listener is not called. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
