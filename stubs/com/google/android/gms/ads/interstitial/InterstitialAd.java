// Stand-in for Google Mobile Ads (not served): an interstitial ad; loads answer with a blank ad.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        answer(callback, new InterstitialAd(adUnitId));
    }

    /** Blank ads show nothing, so there are no system bars to hide. */
    public void setImmersiveMode(boolean immersiveMode) {
    }
}
