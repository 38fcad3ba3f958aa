/*
 * Writes debug messages to logcat under a tag held in a slot constant.
 */
package app.ads;

import android.util.Log;

class AdUtils {
    static void logDebug(String message) {
        Log.d(StringDecoder.decodeSegment(StringDecoder.slot28), message);
    }
}
