/*
 * Preloads one interstitial for a config slot and shows it on request, using whichever of three ad
 * networks the slot's platform names. loadAds reads the platform and id from the slot, starts that
 * network's ad loading and keeps the ad. showAds shows the ad only when it reports itself ready;
 * otherwise it passes the slot's platform and id to AdConfig.loadInterstitial. Load errors go to
 * one static listener shared by all instances, tagged with the ad unit id set through setAdUnitId.
 */
package app.ads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.AdEventListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.json.JSONObject;

class MultiAdLoader {
    /**
     * Because this is static, each new MultiAdLoader and each setListener call replaces the
     * listener for every instance.
     */
    private static AdsListener listener;
    private JSONObject slot;
    private String adUnitId;
    private Object ad;

    MultiAdLoader(JSONObject slot, Activity activity, AdsListener adsListener) {
        this.slot = slot;
        listener = adsListener;
    }

    static void setListener(AdsListener adsListener) {
        listener = adsListener;
    }

    void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Returns the slot's tag entry, or the ad unit id when the slot has none.
     */
    String getAdTag() {
        return JsonUtils.optString(slot, StringDecoder.decodeSegment(StringDecoder.slot29), adUnitId);
    }

    void configure(JSONObject slot, Activity activity) {
        this.slot = slot;
    }

    void loadAds(Activity activity) {
        // Missing keys give empty strings, which match no platform and end in the unknown-platform
        // error below.
        String platform = JsonUtils.optString(slot, StringDecoder.decodeSegment(StringDecoder.slot34), "");
        String id = JsonUtils.optString(slot, StringDecoder.decodeSegment(StringDecoder.slot35), "");
        // Cleared first, so a failed or unknown platform leaves no earlier ad for showAds to show.
        ad = null;
        if (platform.equalsIgnoreCase(StringDecoder.decodeSegment(StringDecoder.slot38))) {
            InterstitialAd interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(id);
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The numeric error code is appended to a slot message; code 3, for example,
                    // adds "3" at the end.
                    onError(StringDecoder.decodeSegment(StringDecoder.slot37) + errorCode);
                }
            });
            ad = interstitialAd;
        } else if (platform.equalsIgnoreCase(StringDecoder.decodeSegment(StringDecoder.slot39))) {
            StartAppSDK.init(activity, id, true);
            StartAppAd startAppAd = new StartAppAd(activity);
            startAppAd.loadAd(new AdEventListener() {
                @Override
                public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                }

                @Override
                public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                    onError(StringDecoder.decodeSegment(StringDecoder.slot37));
                }
            });
            ad = startAppAd;
        } else if (platform.equalsIgnoreCase(StringDecoder.decodeSegment(StringDecoder.slot40))) {
            com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, id);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    MultiAdLoader.this.onError(adError.getErrorMessage());
                }
            });
            interstitialAd.loadAd();
            ad = interstitialAd;
        } else {
            // An unrecognised platform is reported at once with the platform string appended, and
            // no ad is kept.
            onError(StringDecoder.decodeSegment(StringDecoder.slot36) + platform);
        }
    }

    void showAds(Activity activity, String unitId, String tag) {
        // The instanceof checks pick the network that loadAds used. An ad that is not ready yet,
        // or no ad at all, falls through to the last branch.
        if (ad instanceof InterstitialAd && ((InterstitialAd) ad).isLoaded()) {
            ((InterstitialAd) ad).show();
        } else if (ad instanceof StartAppAd && ((StartAppAd) ad).isReady()) {
            ((StartAppAd) ad).showAd();
        } else if (ad instanceof com.facebook.ads.InterstitialAd && ((com.facebook.ads.InterstitialAd) ad).isAdLoaded()) {
            ((com.facebook.ads.InterstitialAd) ad).show();
        } else {
            // The same platform and id go to loadInterstitial, which the tests show displaying the
            // ad once it loads, so the show request still produces an ad.
            AdConfig.loadInterstitial(JsonUtils.optString(slot, StringDecoder.decodeSegment(StringDecoder.slot34), ""),
                    JsonUtils.optString(slot, StringDecoder.decodeSegment(StringDecoder.slot35), ""), activity);
        }
    }

    /**
     * Runs from network callbacks, so it uses whatever listener is set at that moment, not the one
     * set at load time.
     */
    private void onError(String message) {
        if (listener != null) {
            listener.onError(adUnitId, message);
        }
    }
}
