// Stand-in for Google Mobile Ads (not served): told when an interstitial ad has loaded or failed to.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
