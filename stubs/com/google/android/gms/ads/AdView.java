// Stand-in for the ads SDK (com.google.android.gms.ads), which no registry serves: only the members
// that the activities call. It never fills an ad and never answers a request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The banner: an empty frame, 0 px high while unfilled. No request fills, so the listener is never called. */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }
}
