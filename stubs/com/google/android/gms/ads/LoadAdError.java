// Stand-in for Google Mobile Ads (not served): a failure to load an ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code) {
        super(code);
    }
}
