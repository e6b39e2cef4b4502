package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp ad: loadAd marks it ready and showAd clears that, so the screens' ad
 * logic runs; nothing is fetched or shown. It may be built before its activity is attached.
 */
public class StartAppAd {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd() {
        // Ready at once here; the real ad becomes ready only after loading in the background.
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
    }
}
