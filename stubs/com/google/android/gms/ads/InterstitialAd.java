package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ads interstitial: loadAd marks it loaded and show clears that, so the
 * screens' ad logic runs; nothing is fetched or shown.
 */
public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        // Loaded at once here; the real ad becomes loaded only after an asynchronous load
        // succeeds.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
