package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp SDK set-up: does nothing.
 */
public class StartAppSDK {

    public static void init(Context context, String devId, String appId, boolean returnAds) {
    }
}
