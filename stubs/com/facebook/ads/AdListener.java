// Stand-in for the Facebook Audience Network SDK (an ad service, not served): only the members app.ads calls.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
