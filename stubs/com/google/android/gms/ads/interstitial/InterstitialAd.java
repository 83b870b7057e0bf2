// Stand-in for the ads SDK (com.google.android.gms.ads), which no registry serves: only the members
// that the activities call. It never fills an ad and never answers a request.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {

    /**
     * Answers neither way: a failure would make the activities request again at once, forever, and
     * with no answer no ad is ever held.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
