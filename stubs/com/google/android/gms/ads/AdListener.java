// Stand-in for the AdMob SDK (an ad service, not served): only the members app.ads calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
