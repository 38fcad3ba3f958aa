// Stand-in for the StartApp SDK (an ad service, not served): only the members app.ads calls.
package com.startapp.android.publish.adsCommon;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);
}
