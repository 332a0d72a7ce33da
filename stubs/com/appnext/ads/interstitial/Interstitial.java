// Stand-in for the Appnext ad SDK's Interstitial, which can't be had here: it only logs.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.util.Log;

public class Interstitial {
    private final String placementId;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        Log.i("Interstitial", "loadAd " + placementId);
    }

    public void showAd() {
        Log.i("Interstitial", "showAd " + placementId);
    }
}
