/*
 * Builds one banner view for the platform it was given and puts it into the window in place of any
 * banner already shown. The platform is compared, ignoring case, against three slot constants. One
 * gives a Google AdView of banner size, one initialises the StartApp SDK and makes its Banner, and
 * one gives a Facebook AdView 50 dp high, each using pid as its unit or placement id. A network's
 * load failure or an unknown platform calls onFailed, which is empty here and overridden by
 * BannerLoader.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.Banner;
import com.startapp.android.publish.adsCommon.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppSDK;

class AdLoaderTask implements Runnable {
    final Context context;
    final WindowManager windowManager;
    private final String platform;
    private final String pid;
    private final WindowManager.LayoutParams params;

    AdLoaderTask(Context context, WindowManager windowManager, String platform, String pid, WindowManager.LayoutParams params) {
        this.context = context;
        this.windowManager = windowManager;
        this.platform = platform;
        this.pid = pid;
        this.params = params;
    }

    @Override
    public void run() {
        View banner;
        if (platform.equalsIgnoreCase(StringDecoder.decodeSegment(StringDecoder.slot38))) {
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(pid);
            // A failure can be reported after run has already added the layout below, so onFailed
            // must cope with a banner that is in the window.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    onFailed();
                }
            });
            adView.loadAd(new AdRequest.Builder().build());
            banner = adView;
        } else if (platform.equalsIgnoreCase(StringDecoder.decodeSegment(StringDecoder.slot39))) {
            StartAppSDK.init(context, pid, true);
            banner = new Banner(context, new BannerListener() {
                @Override
                public void onReceiveAd(View view) {
                }

                @Override
                public void onFailedToReceiveAd(View view) {
                    onFailed();
                }
            });
        } else if (platform.equalsIgnoreCase(StringDecoder.decodeSegment(StringDecoder.slot40))) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, pid, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    onFailed();
                }
            });
            adView.loadAd();
            banner = adView;
        } else {
            // An unknown platform logs the platform string, calls onFailed and returns before the
            // window steps, so no new layout is added.
            AdUtils.logDebug(StringDecoder.decodeSegment(StringDecoder.slot36) + platform);
            onFailed();
            return;
        }
        // Removing first keeps at most one banner layout in the window, because
        // AdConfig.bannerLayout only tracks the latest one; nothing is removed when that field is
        // null.
        new WindowRemoveTask(windowManager).run();
        RelativeLayout layout = new RelativeLayout(context);
        layout.addView(banner);
        // The layout is recorded before addView so that WindowRemoveTask can find it and take it
        // out later.
        AdConfig.bannerLayout = layout;
        windowManager.addView(layout, params);
    }

    void onFailed() {
    }
}
