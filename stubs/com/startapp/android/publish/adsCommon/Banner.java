// Stand-in for the StartApp SDK (an ad service, not served): only the members app.ads calls.
// The banner loads as it is made and reports back later on the main looper: received when the SDK has an
// app id, failed otherwise.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Banner extends View {
    public Banner(Context context, BannerListener bannerListener) {
        super(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StartAppSDK.hasAppId()) {
                bannerListener.onReceiveAd(this);
            } else {
                bannerListener.onFailedToReceiveAd(this);
            }
        });
    }
}
