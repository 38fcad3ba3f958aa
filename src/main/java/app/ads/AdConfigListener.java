package app.ads;

import android.app.Activity;

class AdConfigListener extends LoadAndShowListener {
    AdConfigListener(Activity activity) {
        super(activity);
    }

    @Override
    public void onError(String tag, String message) {
        String defaultSlot = StringDecoder.decodeSegment(StringDecoder.slot41);
        if (AdConfig.forced && !defaultSlot.equalsIgnoreCase(tag)) {
            // the next showAds shows the default slot, so it is counted and preloaded now
            AdConfig.pendingDefault = true;
            AdConfig.loadAds(defaultSlot, activity);
        }
        super.onError(tag, message);
    }
}
