/*
 * On config success it loads and shows the tagged ads at once, rather than only loading them.
 */
package app.ads;

import android.app.Activity;

class ShowAdsRequestListener extends AdConfigCallback {
    ShowAdsRequestListener(String tag, Activity activity) {
        super(tag, activity);
    }

    @Override
    public void onSuccess() {
        AdConfig.loadAndShowAds(tag, activity);
    }
}
