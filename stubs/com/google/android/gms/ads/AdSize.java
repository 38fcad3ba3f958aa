// Stand-in for the AdMob SDK (an ad service, not served): only the members app.ads calls.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
