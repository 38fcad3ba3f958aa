// Stand-in for the StartApp SDK (an ad service, not served): only the members app.ads calls.
// A load reports back later on the main looper: received when the SDK has an app id, failed otherwise.
// Each show and back-press ad is recorded, by the app id it was given.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class StartAppAd implements Ad {
    public static final List<String> shown = new ArrayList<>();
    public static final List<String> backPressed = new ArrayList<>();
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public void loadAd(AdEventListener adEventListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = StartAppSDK.hasAppId();
            if (ready) {
                adEventListener.onReceiveAd(this);
            } else {
                adEventListener.onFailedToReceiveAd(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        shown.add(StartAppSDK.appId);
    }

    public static void onBackPressed(Activity activity) {
        backPressed.add(StartAppSDK.appId);
    }
}
