/*
 * Drives ad display from a remote configuration. fetchConfig reads a per-package node from
 * Firebase and passes the result to FirebaseConfigListener; the other methods read the stored
 * configuration as Base64-encoded JSON from a private SharedPreferences file. Each loadAds or
 * loadAndShowAds call raises a per-tag counter in those preferences, and shouldShowAd compares
 * that counter with the tag's start and interval values. loadAds caches one MultiAdLoader per tag
 * in the static loaders list, and showAds later shows the cached loaders for that tag. Banners are
 * window-manager views posted to the main thread, and loadInterstitial loads interstitials from
 * one of three providers.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSettings;
import com.firebase.client.Firebase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class AdConfig {
    /**
     * Lookup table filled once by the static initializer; its entries serve as the preferences
     * file name, JSON keys, system service names and log or error messages.
     */
    private static final String[] strings;
    /**
     * Set to true by loadAds or loadAndShowAds when they meet the category whose key equals
     * strings[4]; nothing in this class resets it.
     */
    static boolean forced;
    public static boolean active;
    /**
     * One AdSlot per tag, added by loadAds the first time it shows for that tag; showAds scans it
     * by unit id.
     */
    static ArrayList<AdSlot> loaders;
    static RelativeLayout bannerLayout;
    /**
     * When true, the next showAds call swaps its tag for strings[4] and clears the flag.
     */
    static boolean pendingDefault;
    /**
     * Null until setAdListener is called.
     */
    private static AdsListener adsListener;

    static {
        // XOR-decodes the two packed, length-prefixed string tables
        String[] table = new String[21];
        String packed = "\005\001s3h<(8N7'i<5$N?=mxa-\001!rx}&k\037\005\001s!`s5k\007=rxt$k\r<<ju&k\010< ,h ,Nt\006\010\004+?UR\033\030\006<%er&k\032;7,z '\00213owa)\017=<in\006|'\0303if\001l\026\r\013'1du/,N':i< /N0=bz(,\006<\007=6ck\006|)\037\007v+\042\037\0066r\177h.9\0137rmxa(\001=4e{a(\017=ux<#.N!7mx\023\011\017=<ina$\010s\042`}5-\001!?,\006\0047e\007J.\023\005\001s3h<\042$\0005;k<2?\001!7h";
        int packedLength = packed.length();
        // Length of the first segment only; each later length is read from the char that follows
        // the previous segment.
        char segmentLength = '\u001d';
        int count = 0;
        // Starts at -1 so that the first segment begins at index 0.
        int offset = -1;
        boolean secondTable = false;

        // Each pass cuts one segment, XORs it and stores it, then either reads the next length,
        // switches to the second packed string or stops.
        while (true) {
            int start = offset + 1;
            char[] chars = packed.substring(start, start + segmentLength).toCharArray();
            for (int index = 0; chars.length > index; ++index) {
                char key;
                // The key repeats with period 7, so positions 0 and 7 both use 'K' and position 8
                // uses 'n'.
                switch (index % 7) {
                    case 0:
                        key = 'K';
                        break;
                    case 1:
                        key = 'n';
                        break;
                    case 2:
                        key = 'S';
                        break;
                    case 3:
                        key = 'R';
                        break;
                    case 4:
                        key = '\f';
                        break;
                    case 5:
                        key = '\u001c';
                        break;
                    default:
                        key = 'A';
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
            }
            // Interned so that equal decoded strings share a single instance.
            table[count++] = new String(chars).intern();
            // Now points at the char after the segment, which holds the next length when it is
            // inside the string.
            offset = start + segmentLength;
            if (offset < packedLength) {
                segmentLength = packed.charAt(offset);
            } else if (!secondTable) {
                packed = "\005\001s3oh(=\013s<ih6$\0348rjs3k\032;7,\177.%\010:5\005gN:6,#\005\001s4mp-)\01709,~ %\0006 ,u/k\032;7,}%k\r<<ju&\006\016\005\035#hQ\032\005\001s0mr/.\034s;b<5#\013s3h<\042$\0005;k\014(\001=<i\1775\042\030:&u\035\005\001s3h<(8N7'i<5$N :cka-\001!rx}&k\032\037\0066rmxa(\001=4e{a\042\035s?mp'$\034>7h";
                packedLength = packed.length();
                segmentLength = ' ';
                offset = -1;
                secondTable = true;
            } else {
                break;
            }
        }
        strings = table;
        loaders = new ArrayList<>();
        forced = false;
        pendingDefault = false;
    }

    /**
     * Package-level accessor so that other classes can reach the listener set by setAdListener.
     */
    static AdsListener getAdsListener() {
        return adsListener;
    }

    /**
     * Routes to displayBanner, which reads the strings[2] category, while showBanner reads the
     * strings[8] category.
     */
    static void showBannerAt(final Context context, final int position) {
        displayBanner(context, position);
    }

    /**
     * Asynchronous: the result arrives later through FirebaseConfigListener, which receives both
     * the caller's listener and the context.
     */
    public static void fetchConfig(final Context context, final RequestListener requestListener) {
        System.out.println(strings[6]);

        // The Firebase client needs its Android context before any Firebase reference is created.
        Firebase.setAndroidContext(context);

        if (isNetworkConnected(context)) {
            Firebase ref = new Firebase(Keys.modelKey);
            // Dots are replaced because Firebase keys cannot contain '.', so a package
            // "com.example.app" becomes the child "com_example_app"; the value is read once and
            // not watched.
            ref.child(StringDecoder.decodeSegment(StringDecoder.slot24)).child(context.getPackageName().replace(".", "_")).addListenerForSingleValueEvent(new FirebaseConfigListener(requestListener, context));
        } else {
            // When offline with no listener, the call ends silently.
            if (requestListener != null) {
                requestListener.onError(strings[13]);
            }
        }

    }

    public static void addTestDevice(String hashedID) {
        AdSettings.addTestDevice(hashedID);
    }

    /**
     * The type is matched case-insensitively against three provider names. An empty type, an
     * unknown type or an empty id loads nothing, and each branch builds a new ad whose listener
     * holds a reference to it.
     */
    public static void loadInterstitial(String type, String id, Context context) {
        if (!TextUtils.isEmpty(type)) {
            if (type.equalsIgnoreCase(StringDecoder.decodeSegment(StringDecoder.slot38))) {
                if (!TextUtils.isEmpty(id)) {
                    final InterstitialAd interstitialAd = new InterstitialAd(context);
                    interstitialAd.setAdUnitId(id);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new InterstitialListener(interstitialAd));
                }

            } else if (type.equalsIgnoreCase(StringDecoder.decodeSegment(StringDecoder.slot39))) {
                if (!TextUtils.isEmpty(id)) {
                    // StartApp is initialised with the id before its ad object is created and
                    // loaded.
                    StartAppSDK.init(context, id, true);
                    StartAppAd startAppAd = new StartAppAd(context);
                    startAppAd.loadAd(new StartAppShowListener(startAppAd));
                }

            } else if (type.equalsIgnoreCase(StringDecoder.decodeSegment(StringDecoder.slot40))
                    && !TextUtils.isEmpty(id)) {
                // The Facebook listener is attached before loadAd so that it receives the load
                // result.
                final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, id);
                interstitialAd.setAdListener(new FacebookInterstitialListener(interstitialAd));
                interstitialAd.loadAd();

            }
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, so that case counts as
     * offline.
     */
    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(strings[18]);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the counter for this tag, which the load methods have already incremented, and shows
     * on the start count and on every intervalAt-th count after it. For example, with startAt 2
     * and intervalAt 3, counts 2, 5 and 8 show, while 1, 3 and 4 do not. A zero for either value
     * turns showing off.
     */
    private static boolean shouldShowAd(String tag, int startAt, int intervalAt, Context context) {
        if (startAt == 0 || intervalAt == 0)
            return false;

        SharedPreferences sharedPreferences = context.getSharedPreferences(strings[11], Context.MODE_PRIVATE);
        int i = sharedPreferences.getInt(StringDecoder.decodeSegment(StringDecoder.slot33) + tag, 0);

        return i >= startAt && (i == startAt ||
                (i - startAt) % intervalAt == 0);

    }

    /**
     * Reads the banner entry under the strings[2] category, needs both a platform and an id, and
     * then posts AdLoaderTask to the main thread with positioned window parameters.
     */
    private static void displayBanner(final Context context, final int position) {
        AdUtils.logDebug(strings[3]);
        SharedPreferences sharedPreferences = context.getSharedPreferences(strings[11], Context.MODE_PRIVATE);


        JSONObject categoryJsonObject = null;
        try {
            // A missing or malformed stored value is caught here; the category then stays null,
            // and the method only logs strings[12].
            String result = new String(Base64.decode(sharedPreferences.getString(strings[16], "")
                    .getBytes(), Base64.CRLF));

            if (JsonUtils.isJsonObject(result)) {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has(StringDecoder.decodeSegment(StringDecoder.slot32))) {
                    categoryJsonObject = (JSONObject) jsonObject.get(StringDecoder.decodeSegment(StringDecoder.slot32));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String platform = "";
        String pid = "";

        if (categoryJsonObject != null) {
            try {

                Iterator<String> iterator = categoryJsonObject.keys();
                // Keys are compared case-insensitively, so if several keys match, the last one
                // iterated supplies platform and pid.
                while (iterator.hasNext()) {
                    String categoryKey = iterator.next();
                    if (categoryJsonObject.get(categoryKey) instanceof JSONObject) {
                        JSONObject categoryChildJsonObject = (JSONObject) categoryJsonObject.get(categoryKey);
                        if (categoryKey.equalsIgnoreCase(strings[2])) {
                            platform = JsonUtils.optString(categoryChildJsonObject, StringDecoder.decodeSegment(StringDecoder.slot34), "");
                            pid = JsonUtils.optString(categoryChildJsonObject, StringDecoder.decodeSegment(StringDecoder.slot35), "");

                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Without both values no banner can be requested, so the method logs and returns.
            if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(pid)) {
                AdUtils.logDebug(AdConfig.strings[15]);
                return;
            }
            System.out.println(strings[10] + platform + strings[14] + pid);
            int gravity;
            // Six positions: 0 top-left, 2 top-right, 3 bottom-right, 4 bottom-center, 5
            // bottom-left. Position 1 falls to the default top-center, and so do 7 (7 % 6 is 1)
            // and any negative value, because Java's % keeps the sign.
            switch (position % 6) {
                case 0:
                    gravity = Gravity.TOP | Gravity.LEFT;
                    break;
                case 2:
                    gravity = Gravity.TOP | Gravity.RIGHT;
                    break;
                case 3:
                    gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    break;
                case 4:
                    gravity = Gravity.BOTTOM | Gravity.CENTER;
                    break;
                case 5:
                    gravity = Gravity.BOTTOM | Gravity.LEFT;
                    break;
                default:
                    gravity = Gravity.TOP | Gravity.CENTER;
                    break;
            }
            WindowManager windowManager = (WindowManager) context.getSystemService(strings[7]);
            WindowManager.LayoutParams params;
            // Keys.decoded selects the window type: panel when set, attached dialog otherwise.
            // Both windows are non-focusable, so touches and keys outside the banner still reach
            // the app window.
            if (Keys.decoded) {
                params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            } else {
                params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            }
            params.gravity = gravity;
            try {
                // The view must be added on the thread that owns the UI, so the work is posted to
                // the main looper; the catch covers only the posting, not the task's own run.
                new Handler(Looper.getMainLooper()).post(new AdLoaderTask(context, windowManager, platform, pid, params));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else

        {
            AdUtils.logDebug(AdConfig.strings[12]);
        }
    }

    /**
     * Posts WindowRemoveTask to the main thread with this context's window manager; it is the
     * counterpart of the banner-showing methods.
     */
    public static void hideBanner(final Context context) {

        WindowManager windowManager = (WindowManager) context.getSystemService(strings[7]);

        try {
            new Handler(Looper.getMainLooper()).post(new WindowRemoveTask(windowManager));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads, and caches per tag, the ad for a placement once the counter reaches a show point.
     * With no stored configuration and strict off, it fetches the configuration first and returns.
     * Flags.strict changes each step, as the inline comments describe.
     */
    public static void loadAds(String tag, Activity activity) {
        JSONObject categoryJsonObject = null;
        boolean strict = Flags.strict;
        SharedPreferences sharedPreferences = activity.getSharedPreferences(strings[11], Context.MODE_PRIVATE);
        try {
            String categories = sharedPreferences.getString(strings[16], "");
            // With strict on, decoding runs even on an empty stored value, so the fetch branch is
            // never taken.
            if (strict ||
                    !TextUtils.isEmpty(categories)) {
                String response = new String(Base64.decode(categories.getBytes(), Base64.CRLF));
                if (JsonUtils.isJsonObject(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has(StringDecoder.decodeSegment(StringDecoder.slot32))) {
                        categoryJsonObject = (JSONObject) jsonObject.get(StringDecoder.decodeSegment(StringDecoder.slot32));
                    }

                }

            } else {
                // AdConfigCallback carries the tag and activity into the fetch callback; nothing
                // more happens in this call.
                fetchConfig(activity, new AdConfigCallback(tag, activity));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (strict || adsListener != null) {
                adsListener.onError(tag, strings[9]);
                return;
            }

        }
        JSONObject slotJsonObject = null;
        boolean state = false;
        int startAt = 0;
        int intervalAt = 0;
        if (categoryJsonObject != null) {
            try {
                Iterator<String> iterator = categoryJsonObject.keys();
                while (iterator.hasNext()) {
                    String categoryKey = iterator.next();
                    if (strict) {
                        // strict mode only casts the entry and compares the key with the default slot
                        JSONObject categoryChildJsonObject = (JSONObject) categoryJsonObject.get(categoryKey);
                        // state ends up reflecting only the last key iterated.
                        state = categoryKey.equalsIgnoreCase(strings[4]);
                        continue;
                    }
                    // Non-object entries are skipped in normal mode.
                    if (categoryJsonObject.get(categoryKey) instanceof JSONObject) {
                        JSONObject categoryChildJsonObject = (JSONObject) categoryJsonObject.get(categoryKey);
                        if (categoryKey.equalsIgnoreCase(strings[4])) {
                            forced = true;

                        }
                        if (categoryKey.equalsIgnoreCase(tag)) {
                            // start and interval each default to 1 when absent, which shows on
                            // every call: counts 1, 2, 3 and so on all pass.
                            startAt = JsonUtils.optInt(categoryChildJsonObject, StringDecoder.decodeSegment(StringDecoder.slot30), 1);
                            intervalAt = JsonUtils.optInt(categoryChildJsonObject, StringDecoder.decodeSegment(StringDecoder.slot31), 1);
                            slotJsonObject = categoryChildJsonObject;
                            // Writes the matched key into the parsed slot object under the slot29
                            // name, so the loader sees which category it was configured from.
                            slotJsonObject.put(StringDecoder.decodeSegment(StringDecoder.slot29), categoryKey);

                            state = true;
                        }

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                if (strict ||
                        adsListener != null) {
                    adsListener.onError(tag, strings[20]);
                }
            }

            AdConfigListener adConfigListener = new AdConfigListener(activity);
            // strict mode stores the lookup flag instead of the incremented counter
            int pos = state ? 1 : 0;
            if (!strict) {
                if (!state && adsListener != null) {
                    adsListener.onError(tag, strings[1] + tag + strings[5]);
                }
                // The counter is incremented before the check, so the very first call reads 1;
                // with startAt 1 that first call shows.
                pos = sharedPreferences.getInt(StringDecoder.decodeSegment(StringDecoder.slot33) + tag, 0) + 1;
            }
            // commit() writes synchronously, so shouldShowAd below reads the value just stored.
            sharedPreferences.edit().putInt(StringDecoder.decodeSegment(StringDecoder.slot33) + tag, pos).commit();

            boolean show = shouldShowAd(tag, startAt, intervalAt, activity);
            if (strict ||
                    show) {
                // In strict mode the scan starts at index 1 when showing and at 0 otherwise, and
                // it breaks at once, so a new loader is created only when the cache is no longer
                // than that index.
                int i = strict && show ? 1 : 0;
                while (i < loaders.size()) {
                    AdSlot adSlot = loaders.get(i);
                    if (strict) {
                        break;
                    }

                    if (adSlot.getUnitId().equalsIgnoreCase(tag)) {
                        // Reusing a cached loader: it is reconfigured with the freshly parsed slot
                        // object, the MultiAdLoader listener is replaced by adConfigListener, and
                        // a new load starts.
                        adSlot.getAd().configure(slotJsonObject, activity);
                        MultiAdLoader.setListener(adConfigListener);
                        adSlot.getAd().loadAds(activity);
                        return;

                    }
                    ++i;
                }
                // No cached loader matched the tag, so a new one is built with the slot object,
                // started, and cached for later showAds calls.
                if (i >= loaders.size()) {
                    MultiAdLoader multiAdLoader = new MultiAdLoader(slotJsonObject, activity, adConfigListener);
                    multiAdLoader.setAdUnitId(tag);
                    multiAdLoader.loadAds(activity);
                    AdSlot adSlot = new AdSlot(multiAdLoader, tag);
                    loaders.add(adSlot);
                    return;
                }
            }
            if (strict ||
                    adsListener != null) {
                // Reached when the counter is not at a show point, or when the loop above exits
                // without returning.
                adsListener.onError(tag, strings[0] + tag);
            }
        }
    }

    /**
     * Like loadAds, but it never uses or fills the cache: when the counter is at a show point it
     * builds a new MultiAdLoader with LoadAndShowListener and calls showAds on it directly.
     */
    public static void loadAndShowAds(final String tag, final Activity activity) {
        JSONObject categoryJsonObject = null;
        SharedPreferences sharedPreferences = activity.getSharedPreferences(strings[11], Context.MODE_PRIVATE);
        try {
            String categories = sharedPreferences.getString(strings[16], "");
            if (TextUtils.isEmpty(categories)) {
                // With nothing stored, the configuration is fetched, and ShowAdsRequestListener
                // receives the tag and activity.
                fetchConfig(activity, new ShowAdsRequestListener(tag, activity));
                return;
            } else {
                String response = new String(Base64.decode(categories.getBytes(), Base64.CRLF));
                if (JsonUtils.isJsonObject(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has(StringDecoder.decodeSegment(StringDecoder.slot32))) {
                        categoryJsonObject = (JSONObject) jsonObject.get(StringDecoder.decodeSegment(StringDecoder.slot32));
                    }

                }

            }
        } catch (Exception e) {
            // After a decode or parse failure the category stays null, so the rest of the method
            // does nothing beyond this report.
            e.printStackTrace();

            if (adsListener != null) {
                adsListener.onError(tag, strings[9]);
            }

        }
        JSONObject slotJsonObject = null;
        boolean state = false;
        int startAt = 0;
        int intervalAt = 0;
        if (categoryJsonObject != null) {
            try {
                Iterator<String> iterator = categoryJsonObject.keys();
                while (iterator.hasNext()) {
                    String categoryKey = iterator.next();
                    if (categoryJsonObject.get(categoryKey) instanceof JSONObject) {
                        JSONObject categoryChildJsonObject = (JSONObject) categoryJsonObject.get(categoryKey);
                        if (categoryKey.equalsIgnoreCase(strings[4])) {
                            forced = true;

                        }
                        if (categoryKey.equalsIgnoreCase(tag)) {
                            startAt = JsonUtils.optInt(categoryChildJsonObject, StringDecoder.decodeSegment(StringDecoder.slot30), 1);
                            intervalAt = JsonUtils.optInt(categoryChildJsonObject, StringDecoder.decodeSegment(StringDecoder.slot31), 1);
                            slotJsonObject = categoryChildJsonObject;
                            slotJsonObject.put(StringDecoder.decodeSegment(StringDecoder.slot29), categoryKey);

                            state = true;
                        }

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                if (adsListener != null) {
                    adsListener.onError(tag, strings[20]);
                }
            }
            LoadAndShowListener showListener = new LoadAndShowListener(activity);

            if (!state && adsListener != null) {
                adsListener.onError(tag, strings[1] + tag + strings[5]);
            }
            // Same per-tag counter as loadAds, so both methods advance one shared sequence for a
            // tag.
            int pos = sharedPreferences.getInt(StringDecoder.decodeSegment(StringDecoder.slot33) + tag, 0) + 1;
            sharedPreferences.edit().putInt(StringDecoder.decodeSegment(StringDecoder.slot33) + tag, pos).commit();

            boolean show = shouldShowAd(tag, startAt, intervalAt, activity);

            if (show) {
                MultiAdLoader multiAdLoader = new MultiAdLoader(slotJsonObject, activity, showListener);
                multiAdLoader.setAdUnitId(tag);

                multiAdLoader.showAds(activity, multiAdLoader.getAdUnitId(), multiAdLoader.getAdTag());

            } else if (adsListener != null) {
                // Reported when the counter is not at a show point for this tag.
                adsListener.onError(tag, strings[19] + tag);
            }
        }
    }

    /**
     * Reads the StartApp id from the slot43 object of the stored configuration and, if present,
     * initialises StartApp and hands it the back press. A missing object makes getJSONObject
     * throw, which is caught, and nothing is shown.
     */
    public static void onBackPress(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(strings[11], Context.MODE_PRIVATE);
        String fallBack = new String(Base64.decode(sharedPreferences.getString(strings[16], "").getBytes(), Base64.CRLF));
        String id = "";
        try {
            if (JsonUtils.isJsonObject(fallBack)) {
                JSONObject jsonObject = new JSONObject(fallBack);
                JSONObject fallBackObject = jsonObject.getJSONObject(StringDecoder.decodeSegment(StringDecoder.slot43));
                id = JsonUtils.optString(fallBackObject, StringDecoder.decodeSegment(StringDecoder.slot35), "");
                if (!TextUtils.isEmpty(id)) {
                    StartAppSDK.init(activity, id);
                    StartAppAd.onBackPressed(activity);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Also passes the listener to MultiAdLoader; a later loadAds that reuses a cached slot
     * replaces that MultiAdLoader listener with its own.
     */
    public static void setAdListener(AdsListener adsListener) {
        AdConfig.adsListener = adsListener;
        MultiAdLoader.setListener(adsListener);
    }

    /**
     * Shows ads already loaded by loadAds for this tag. It reads the counter without incrementing
     * it, so its show decision matches the one made at the last load for the same settings.
     */
    public static void showAds(String tag, Activity activity) {

        if (pendingDefault) {
            tag = strings[4];
            pendingDefault = false;

        }

        JSONObject categoryJsonObject = null;
        SharedPreferences sharedPreferences = activity.getSharedPreferences(strings[11], Context.MODE_PRIVATE);
        try {
            String response = new String(Base64.decode(sharedPreferences.getString(strings[16], "")
                    .getBytes(), Base64.CRLF));

            if (JsonUtils.isJsonObject(response)) {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has(StringDecoder.decodeSegment(StringDecoder.slot32))) {
                    categoryJsonObject = (JSONObject) jsonObject.get(StringDecoder.decodeSegment(StringDecoder.slot32));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (adsListener != null) {
                adsListener.onError(tag, strings[9]);
            }
        }

        // These stay 0 when the tag has no category, so shouldShowAd returns false and nothing is
        // shown.
        int startAt = 0;
        int intervalAt = 0;
        try {
            // a missing configuration fails here and is reported below
            Iterator<String> iterator = categoryJsonObject.keys();
            while (iterator.hasNext()) {
                String categoryKey = iterator.next();
                if (categoryJsonObject.get(categoryKey) instanceof JSONObject) {
                    JSONObject categoryChildJsonObject = (JSONObject) categoryJsonObject.get(categoryKey);
                    if (categoryKey.equalsIgnoreCase(tag)) {

                        startAt = JsonUtils.optInt(categoryChildJsonObject, StringDecoder.decodeSegment(StringDecoder.slot30), 1);
                        intervalAt = JsonUtils.optInt(categoryChildJsonObject, StringDecoder.decodeSegment(StringDecoder.slot31), 1);


                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (adsListener != null) {
                adsListener.onError(tag, strings[20]);
            }
        }


        boolean show = shouldShowAd(tag, startAt, intervalAt, activity);

        int i = 0;

        if (show) {
            // There is no early return, so every cached slot whose unit id matches the tag is
            // shown; a tag with no cached slot shows nothing.
            while (i < loaders.size()) {
                AdSlot adSlot = loaders.get(i);
                if (adSlot.getUnitId().equalsIgnoreCase(tag)) {
                    MultiAdLoader multiAdLoader = adSlot.getAd();

                    multiAdLoader.showAds(activity, multiAdLoader.getAdUnitId(), multiAdLoader.getAdTag());
                }

                ++i;
            }


        }
    }

    /**
     * Same flow as displayBanner, but it reads the strings[8] category, logs strings[17] when
     * platform or id is missing, and posts BannerLoader, which also receives the raw position.
     */
    public static void showBanner(final Context context, final int position) {

        JSONObject categoryJsonObject = null;
        String platform = "";
        String pid = "";
        SharedPreferences sharedPreferences = context.getSharedPreferences(strings[11], Context.MODE_PRIVATE);
        try {
            String categories = sharedPreferences.getString(strings[16], "");
            // Unlike loadAds, this decodes even an empty stored value and never triggers a fetch.
            String response = new String(Base64.decode(categories.getBytes(), Base64.CRLF));
            if (JsonUtils.isJsonObject(response)) {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has(StringDecoder.decodeSegment(StringDecoder.slot32))) {
                    categoryJsonObject = (JSONObject) jsonObject.get(StringDecoder.decodeSegment(StringDecoder.slot32));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (categoryJsonObject != null) {
            try {

                Iterator<String> iterator = categoryJsonObject.keys();
                while (iterator.hasNext()) {
                    String categoryKey = iterator.next();
                    if (categoryJsonObject.get(categoryKey) instanceof JSONObject) {
                        JSONObject categoryChildJsonObject = (JSONObject) categoryJsonObject.get(categoryKey);
                        if (categoryKey.equalsIgnoreCase(strings[8])) {
                            platform = JsonUtils.optString(categoryChildJsonObject, StringDecoder.decodeSegment(StringDecoder.slot34), "");
                            pid = JsonUtils.optString(categoryChildJsonObject, StringDecoder.decodeSegment(StringDecoder.slot35), "");

                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(pid)) {
                AdUtils.logDebug(AdConfig.strings[17]);
                return;
            }
            System.out.println(strings[10] + platform + strings[14] + pid);
            int gravity;
            switch (position % 6) {
                case 0:
                    gravity = Gravity.TOP | Gravity.LEFT;
                    break;
                case 2:
                    gravity = Gravity.TOP | Gravity.RIGHT;
                    break;
                case 3:
                    gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    break;
                case 4:
                    gravity = Gravity.BOTTOM | Gravity.CENTER;
                    break;
                case 5:
                    gravity = Gravity.BOTTOM | Gravity.LEFT;
                    break;
                default:
                    gravity = Gravity.TOP | Gravity.CENTER;
                    break;
            }
            WindowManager windowManager = (WindowManager) context.getSystemService(strings[7]);
            WindowManager.LayoutParams params;
            if (Keys.decoded) {
                params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            } else {
                params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            }
            params.gravity = gravity;
            try {
                new Handler(Looper.getMainLooper()).post(new BannerLoader(context, windowManager, platform, pid, params, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else

        {
            AdUtils.logDebug(AdConfig.strings[12]);
        }
    }

    /**
     * Runs ToastTask on the activity's UI thread, so it can be called from any thread.
     */
    public static void showTest(final Activity activity, final String s) {

        activity.runOnUiThread(new ToastTask(activity, s));

    }
}
