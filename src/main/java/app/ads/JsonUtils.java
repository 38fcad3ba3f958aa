/*
 * JSON helpers. isJsonObject is true only when the text parses as a JSON object, so arrays and
 * malformed text give false. The opt helpers return the fallback when the key is absent.
 */
package app.ads;

import org.json.JSONException;
import org.json.JSONObject;

class JsonUtils {
    static boolean isJsonObject(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    static String optString(JSONObject jsonObject, String key, String fallback) {
        return jsonObject.optString(key, fallback);
    }

    static int optInt(JSONObject jsonObject, String key, int fallback) {
        return jsonObject.optInt(key, fallback);
    }
}
