// Stand-in for Google Mobile Ads (not served): told of an ad's load failures and clicks.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
