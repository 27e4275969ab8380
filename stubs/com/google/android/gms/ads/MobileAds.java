// Stand-in for Google Mobile Ads (not served): no ads are served here; loads answer with blank ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context) {
        Log.i("MobileAds", "stand-in: ads load blank and show nothing");
    }
}
