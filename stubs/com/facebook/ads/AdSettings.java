// Stand-in for the Facebook Audience Network SDK (an ad service, not served): only the members app.ads calls.
// Keeps the test devices it was given.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {
    public static final List<String> testDevices = new ArrayList<>();

    public static void addTestDevice(String hashedId) {
        testDevices.add(hashedId);
    }
}
