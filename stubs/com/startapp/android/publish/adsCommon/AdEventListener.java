// Stand-in for the StartApp SDK (an ad service, not served): only the members app.ads calls.
package com.startapp.android.publish.adsCommon;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
