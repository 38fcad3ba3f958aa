/*
 * Shows the StartApp ad as soon as a load succeeds. A failed load is dropped, so nothing is shown
 * and no error is passed on.
 */
package app.ads;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.AdEventListener;
import com.startapp.android.publish.adsCommon.StartAppAd;

class StartAppShowListener implements AdEventListener {
    private final StartAppAd startAppAd;

    StartAppShowListener(StartAppAd startAppAd) {
        this.startAppAd = startAppAd;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        startAppAd.showAd();
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
    }
}
