/*
 * Turns the end of a config request into ad loading: on success it loads ads for the stored tag,
 * and on failure it passes that tag and the message to the app's ads listener if one is set.
 */
package app.ads;

import android.app.Activity;

class AdConfigCallback implements RequestListener {
    final String tag;
    final Activity activity;

    AdConfigCallback(String tag, Activity activity) {
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        AdConfig.loadAds(tag, activity);
    }

    @Override
    public void onError(String message) {
        if (AdConfig.getAdsListener() != null) {
            AdConfig.getAdsListener().onError(tag, message);
        }
    }
}
