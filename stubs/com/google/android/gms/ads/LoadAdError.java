// Stand-in for the ads SDK (com.google.android.gms.ads), which no registry serves: only the members
// that the activities call. It never fills an ad and never answers a request.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
