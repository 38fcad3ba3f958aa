/*
 * Robolectric tests of the ad config flow, run against a local DatabaseServer and the ad network
 * classes on the test path. setUp serves a fresh config with six named slots for each test. It
 * also clears the stored preferences, AdConfig's static state and the lists of shown ids, and
 * routes ad errors into errors. Most tests fetch the config first, then drive AdConfig while
 * idling the main looper so posted callbacks run, and assert which ids were recorded as shown.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.ads.stubs.DatabaseServer;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    /**
     * The platform names are the raw slot constants, the same strings the code compares against
     * after decodeSegment.
     */
    private static final String ADMOB = StringDecoder.slot38;
    private static final String STARTAPP = StringDecoder.slot39;
    private static final String FACEBOOK = StringDecoder.slot40;

    /**
     * errors collects the tags passed to the app's ads listener; results records one outcome for
     * each fetch.
     */
    private final List<String> errors = new ArrayList<>();
    private final List<String> results = new ArrayList<>();
    private Activity activity;
    private JSONObject config;
    private JSONObject apps;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // slot41 names the default slot that AdConfigListener falls back to; the banner tests
        // treat "7GLUz7" as the banner slot and "CjxmYN" as the fallback banner.
        JSONObject categories = new JSONObject()
                .put("menu", slot(1, 2, ADMOB, "admob-menu"))
                .put("level", slot(2, 3, STARTAPP, "startapp-level"))
                .put("broken", slot(1, 1, ADMOB, ""))
                .put(StringDecoder.slot41, slot(1, 1, FACEBOOK, "facebook-default"))
                .put("7GLUz7", slot(0, 0, FACEBOOK, "facebook-banner"))
                .put("CjxmYN", slot(0, 0, ADMOB, "admob-fallback"));
        // The slots go under slot32, and the back-press entry, which holds only an id, goes under
        // slot43.
        config = new JSONObject().put(StringDecoder.slot32, categories)
                .put(StringDecoder.slot43, new JSONObject().put(StringDecoder.slot35, "startapp-back"));
        // Database keys may not contain dots, so the package name is stored with underscores; for
        // example, app.test becomes app_test.
        apps = new JSONObject().put(activity.getPackageName().replace(".", "_"), config);
        // a server, and so a Firebase connection, for each test
        DatabaseServer server = new DatabaseServer(new JSONObject().put(StringDecoder.slot24, apps)).startAndWait();
        // Pointing modelKey at this test's server port makes every fetch read the document built
        // above.
        Keys.modelKey = "http://127.0.0.1:" + server.getPort();
        // Clearing the preferences drops any config stored by an earlier test, so loadAds must
        // fetch again.
        activity.getSharedPreferences(StringDecoder.slot25, Context.MODE_PRIVATE).edit().clear().commit();
        // AdConfig keeps its loaders and flags in static fields, which outlive a single test, so
        // each one is reset here.
        AdConfig.loaders.clear();
        AdConfig.forced = false;
        AdConfig.pendingDefault = false;
        AdConfig.bannerLayout = null;
        AdConfig.setAdListener((tag, message) -> errors.add(tag));
        // The ad classes record shown ids in static lists, which would otherwise carry over
        // between tests.
        InterstitialAd.shown.clear();
        StartAppAd.shown.clear();
        StartAppAd.backPressed.clear();
        com.facebook.ads.InterstitialAd.shown.clear();
    }

    private static JSONObject slot(int start, int interval, String platform, String id) throws Exception {
        return new JSONObject().put(StringDecoder.slot30, start).put(StringDecoder.slot31, interval)
                .put(StringDecoder.slot34, platform).put(StringDecoder.slot35, id);
    }

    /**
     * Polls up to 6000 times with a 10 ms sleep, about 60 seconds in all, idling the main looper
     * each time so that callbacks posted from other threads run. The final assert makes a timeout
     * fail the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 6000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Starts a fetch and blocks until its listener records an outcome, so tests can read
     * results.get(0) right after.
     */
    private void fetch() throws InterruptedException {
        AdConfig.fetchConfig(activity, new RequestListener() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onError(String message) {
                results.add("error");
            }
        });
        waitFor(() -> !results.isEmpty());
    }

    private void idleLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fetchConfigStoresTheServedConfigWhereLoadAdsReadsIt() throws Exception {
        fetch();
        assertEquals("success", results.get(0));
        String stored = activity.getSharedPreferences(StringDecoder.slot25, Context.MODE_PRIVATE).getString(StringDecoder.slot26, "");
        // Decoding the Base64 value gives back the JSON served from setUp, with the slot ids
        // unchanged.
        JSONObject categories = new JSONObject(new String(Base64.decode(stored, Base64.DEFAULT))).getJSONObject(StringDecoder.slot32);
        assertEquals("admob-menu", categories.getJSONObject("menu").getString(StringDecoder.slot35));
    }

    @Test
    public void fetchConfigReportsAMissingNetwork() throws Exception {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the fetch is expected to report an error instead of reaching the
        // server.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        fetch();
        assertEquals("error", results.get(0));
    }

    @Test
    public void fetchConfigReportsAnAppWithoutConfig() throws Exception {
        // This still takes effect after the server has started, because the server reads apps
        // afresh on every query.
        apps.remove(activity.getPackageName().replace(".", "_"));
        fetch();
        assertEquals("error", results.get(0));
    }

    @Test
    public void loadAdsFetchesTheConfigFirstThenPreloads() throws Exception {
        // There is no fetch first: the stored config was cleared in setUp, so loadAds must fetch
        // it before the single loader appears.
        AdConfig.loadAds("menu", activity);
        waitFor(() -> AdConfig.loaders.size() == 1);
        // Idling lets the preload finish, so showAds finds the ad ready and shows it directly.
        idleLooper();
        AdConfig.showAds("menu", activity);
        assertEquals(List.of("admob-menu"), InterstitialAd.shown);
    }

    @Test
    public void showAdsShowsOnTheStartTurnAndEveryIntervalAfter() throws Exception {
        fetch();
        List<Integer> shownAt = new ArrayList<>();
        // There are six turns of load then show. The level slot has start 2 and interval 3, so
        // shows land on turns 2 and 5, and would land on 8 next.
        for (int turn = 1; turn <= 6; turn++) {
            AdConfig.loadAds("level", activity);
            idleLooper();
            int before = StartAppAd.shown.size();
            AdConfig.showAds("level", activity);
            // A turn counts as shown when the StartApp shown list grew during showAds.
            if (StartAppAd.shown.size() > before) {
                shownAt.add(turn);
            }
        }
        assertEquals(List.of(2, 5), shownAt);
        assertEquals("startapp-level", StartAppAd.shown.get(0));
    }

    @Test
    public void aTagTheConfigLacksReachesTheAppListener() throws Exception {
        fetch();
        // missing is not among the slots, so its tag goes straight to the ads listener and no
        // loader is kept.
        AdConfig.loadAds("missing", activity);
        assertTrue(errors.contains("missing"));
        assertTrue(AdConfig.loaders.isEmpty());
    }

    @Test
    public void aFailedSlotMakesTheNextShowAdsShowTheDefaultSlot() throws Exception {
        fetch();
        // The broken slot has an empty id. Its load is expected to report the tag to errors, and
        // the next showAds should show the default Facebook slot and leave pendingDefault false.
        AdConfig.loadAds("broken", activity);
        idleLooper();
        assertTrue(errors.contains("broken"));
        AdConfig.showAds("broken", activity);
        assertEquals(List.of("facebook-default"), com.facebook.ads.InterstitialAd.shown);
        assertTrue(InterstitialAd.shown.isEmpty());
        assertFalse(AdConfig.pendingDefault);
    }

    @Test
    public void loadAndShowAdsShowsAtOnce() throws Exception {
        fetch();
        // No separate showAds is called; idling the looper is enough for the menu ad to show.
        AdConfig.loadAndShowAds("menu", activity);
        idleLooper();
        assertEquals(List.of("admob-menu"), InterstitialAd.shown);
    }

    @Test
    public void loadInterstitialShowsAnAdOfEachNetwork() {
        // No fetch is needed, because loadInterstitial takes the platform and id directly and
        // shows each ad once it loads.
        AdConfig.loadInterstitial(ADMOB, "admob-1", activity);
        AdConfig.loadInterstitial(STARTAPP, "startapp-1", activity);
        AdConfig.loadInterstitial(FACEBOOK, "facebook-1", activity);
        idleLooper();
        assertEquals(List.of("admob-1"), InterstitialAd.shown);
        assertEquals(List.of("startapp-1"), StartAppAd.shown);
        assertEquals(List.of("facebook-1"), com.facebook.ads.InterstitialAd.shown);
    }

    /**
     * Reads the views held by Robolectric's window manager, to check what showBanner and
     * hideBanner added or removed.
     */
    private List<View> windowViews() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    @Test
    public void showBannerPutsTheBannerIntoTheWindowAndHideBannerTakesItAway() throws Exception {
        fetch();
        // Position 3 is expected to give the banner layout bottom-right gravity, as asserted
        // below.
        AdConfig.showBanner(activity, 3);
        idleLooper();
        RelativeLayout layout = AdConfig.bannerLayout;
        assertTrue(windowViews().contains(layout));
        assertTrue(layout.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((WindowManager.LayoutParams) layout.getLayoutParams()).gravity);
        AdConfig.hideBanner(activity);
        idleLooper();
        assertFalse(windowViews().contains(layout));
        assertNull(AdConfig.bannerLayout);
    }

    @Test
    public void aBannerThatFailsIsReplacedByTheFallbackBanner() throws Exception {
        // An unknown platform sends AdLoaderTask into its failure branch at once; the test expects
        // the AdMob fallback slot's banner to take its place.
        config.getJSONObject(StringDecoder.slot32).getJSONObject("7GLUz7").put(StringDecoder.slot34, "unknown");
        fetch();
        AdConfig.showBanner(activity, 0);
        idleLooper();
        assertTrue(windowViews().contains(AdConfig.bannerLayout));
        assertEquals("admob-fallback", ((AdView) AdConfig.bannerLayout.getChildAt(0)).getAdUnitId());
    }

    @Test
    public void noBannerInTheConfigAddsNothing() throws Exception {
        // Without the banner slot, showBanner must leave the window's view count unchanged and
        // bannerLayout null.
        config.getJSONObject(StringDecoder.slot32).remove("7GLUz7");
        fetch();
        int views = windowViews().size();
        AdConfig.showBanner(activity, 0);
        idleLooper();
        assertEquals(views, windowViews().size());
        assertNull(AdConfig.bannerLayout);
    }

    @Test
    public void onBackPressShowsTheBackPressAdWithTheFallbackId() throws Exception {
        fetch();
        // The back-press entry holds only an id, which is expected to reach StartApp's back-press
        // call.
        AdConfig.onBackPress(activity);
        assertEquals(List.of("startapp-back"), StartAppAd.backPressed);
        // Once the entry is removed and the config fetched again, a back press must record
        // nothing, so the list stays at one.
        config.remove(StringDecoder.slot43);
        // results is cleared so that fetch waits for the new outcome instead of returning on the
        // first one.
        results.clear();
        fetch();
        AdConfig.onBackPress(activity);
        assertEquals(1, StartAppAd.backPressed.size());
    }

    @Test
    public void showTestShowsAToastAndAddTestDeviceReachesTheSdk() {
        AdConfig.showTest(activity, "hello");
        idleLooper();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // The hash is expected to reach Facebook's AdSettings, whose test-device list the
        // assertion reads.
        AdConfig.addTestDevice("device-hash");
        assertTrue(AdSettings.testDevices.contains("device-hash"));
    }
}
