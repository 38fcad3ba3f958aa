/*
 * Callback for ad errors, given a tag and a message; MultiAdLoader passes its ad unit id as the
 * tag.
 */
package app.ads;

public interface AdsListener {
    void onError(String tag, String message);
}
