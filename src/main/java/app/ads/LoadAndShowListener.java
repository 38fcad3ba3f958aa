/*
 * Forwards ad errors to the app's ads listener when one is set, and keeps the activity for
 * subclasses such as AdConfigListener.
 */
package app.ads;

import android.app.Activity;

class LoadAndShowListener implements AdsListener {
    final Activity activity;

    LoadAndShowListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, String message) {
        if (AdConfig.getAdsListener() != null) {
            AdConfig.getAdsListener().onError(tag, message);
        }
    }
}
