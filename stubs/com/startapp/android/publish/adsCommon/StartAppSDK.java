// Stand-in for the StartApp SDK (an ad service, not served): only the members app.ads calls.
// Keeps the app id of the last init; the ads load with it.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    static String appId = "";

    public static void init(Context context, String appId) {
        StartAppSDK.appId = appId;
    }

    public static void init(Context context, String appId, boolean returnAds) {
        init(context, appId);
    }

    static boolean hasAppId() {
        return appId != null && !appId.isEmpty();
    }
}
