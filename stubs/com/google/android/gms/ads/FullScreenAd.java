// Stand-in for Google Mobile Ads (not served): a loaded full-screen ad; showing it shows nothing and closes at once.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback == null) {
            return;
        }
        FullScreenContentCallback shown = callback;
        shown.onAdShowedFullScreenContent();
        shown.onAdImpression();
        new Handler(Looper.getMainLooper()).post(shown::onAdDismissedFullScreenContent);
    }

    /** Ad unit ids whose loads fail with no fill (code 3); only tests fill it. */
    public static final Set<String> noFill = new HashSet<>();

    /** Answers a load on the main thread, as the real SDK does. */
    protected static <AdT extends FullScreenAd> void answer(AdLoadCallback<AdT> callback, AdT ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill.contains(ad.getAdUnitId())) callback.onAdFailedToLoad(new LoadAdError(3));
            else callback.onAdLoaded(ad);
        });
    }
}
