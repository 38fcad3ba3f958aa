/*
 * Result callback for a config request: onSuccess, or onError with a message.
 */
package app.ads;

public interface RequestListener {
    void onSuccess();

    void onError(String message);
}
