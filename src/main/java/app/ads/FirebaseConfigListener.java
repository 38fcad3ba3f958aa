/*
 * Receives the app's config from the Firebase client, stores it Base64-encoded in private shared
 * preferences and then reports success to the request listener. A missing node or a cancelled read
 * goes through onError instead, with a slot message or the Firebase message, and nothing is
 * stored. The request listener may be null, and then the result is only stored.
 */
package app.ads;

import android.content.Context;
import android.util.Base64;

import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import org.json.JSONObject;

class FirebaseConfigListener implements ValueEventListener {
    private final RequestListener requestListener;
    private final Context context;

    FirebaseConfigListener(RequestListener requestListener, Context context) {
        this.requestListener = requestListener;
        this.context = context;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (!dataSnapshot.exists()) {
            onError(StringDecoder.decodeSegment(StringDecoder.slot27));
            return;
        }
        String config = String.valueOf(JSONObject.wrap(dataSnapshot.getValue()));
        // commit writes synchronously, so the stored config can already be read by the time
        // onSuccess runs; the test decodes it with Base64.DEFAULT.
        context.getSharedPreferences(StringDecoder.decodeSegment(StringDecoder.slot25), Context.MODE_PRIVATE).edit()
                .putString(StringDecoder.decodeSegment(StringDecoder.slot26), Base64.encodeToString(config.getBytes(), Base64.CRLF))
                .commit();
        if (requestListener != null) {
            requestListener.onSuccess();
        }
    }

    @Override
    public void onCancelled(FirebaseError firebaseError) {
        onError(firebaseError.getMessage());
    }

    private void onError(String message) {
        if (requestListener != null) {
            requestListener.onError(message);
        }
    }
}
