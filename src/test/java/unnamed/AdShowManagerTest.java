/*
 * Robolectric tests of AdShowManager driving the Huawei ad stubs through reward video,
 * interstitial, native banner, sized native ad, failed loads and the loading dialog or toast.
 * Results are seen three ways: the events list filled by the callback, the lines the GravityEngine
 * stub logs for tracked events, and the lines the UnityPlayer stub logs for messages to the game.
 * Timing comes from the main looper: TestSupport.idle runs the stubs' posted answers, and idleFor
 * advances the clock through the reward stub's video.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.reward.RewardAd;
import com.zenmedor.TestSupport;
import com.zenmedor.game.ZenmedorUnity;
import com.zenmedor.iaasdk.callback.AdShowCallback;
import com.zenmedor.mix.MixSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdShowManagerTest {
    /**
     * Records the callback calls in order as "show", "reward <flag>" or the error text; tests
     * compare whole lists, so both order and count matter.
     */
    private final List<String> events = new ArrayList<>();
    private final AdShowCallback callback = new AdShowCallback() {
        @Override
        public void onShow() {
            events.add("show");
        }

        @Override
        public void onReward(boolean isMaxReward) {
            events.add("reward " + isMaxReward);
        }

        @Override
        public void onError(String error) {
            events.add(error);
        }
    };

    @Before
    public void setUp() {
        TestSupport.resetSdk();
    }

    /**
     * The ad views under test are the newest child of the activity's content frame; the cast fails
     * if something else was added after them.
     */
    private static TextView lastContentView(ZenmedorUnity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (TextView) content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * Matches the GravityEngine stub's line by prefix: event name, then Arrays.toString of the
     * arguments with the fixed union, placement and source id and the given ad type; network and
     * ecpm after the comma are not checked, e.g. "ad_show [self, huawei, ad_source_id, reward,
     * ...".
     */
    private static boolean tracked(String event, String adType) {
        for (String line : TestSupport.logs("GravityEngine")) {
            if (line.startsWith(event + " [self, huawei, ad_source_id, " + adType + ",")) return true;
        }
        return false;
    }

    @Test
    public void rewardVideoWatchedToTheEndRewardsUnity() {
        ZenmedorUnity activity = TestSupport.startGame(true);
        RewardAd shown = AdManager.getInstance().getRewardAd();
        activity.ShowRewardVideoAd();
        // The loading dialog is already showing before any looper task runs, so ShowRewardVideoAd
        // shows it synchronously.
        LoadingDialog loadingDialog = AdShowManager.getInstance().loadingDialog;
        assertTrue(loadingDialog.isShowing());

        // This runs the stub's posted onAdOpened; the video end is delayed by VIDEO_MILLIS, so
        // Unity has no message yet.
        TestSupport.idle();
        assertFalse(loadingDialog.isShowing());
        assertTrue(tracked("ad_show", "reward"));
        assertTrue(TestSupport.logs("Unity").isEmpty());

        // Reaching VIDEO_MILLIS fires the stub's videoEnd (onRewarded, then onAdClosed): Unity
        // gets OnReward(1), and a new, loaded RewardAd replaces the shown one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardAd.VIDEO_MILLIS));
        assertEquals(Arrays.asList("NewIAPManager.OnReward(1)"), TestSupport.logs("Unity"));
        assertNotSame(shown, AdManager.getInstance().getRewardAd());
        assertTrue(AdManager.getInstance().getRewardAd().isLoaded());
    }

    @Test
    public void rewardClosedEarlyOrNotLoadedGivesUnityNoReward() {
        ZenmedorUnity activity = TestSupport.startGame(true);
        activity.ShowRewardVideoAd();
        TestSupport.idle();
        // Closing before the video end removes the pending videoEnd, so only onAdClosed arrives
        // and Unity gets OnReward(0).
        AdManager.getInstance().getRewardAd().close();
        // Each stub ad shows once and no idle has run since the close, so this call finds no
        // loaded reward ad; with no idle before the assert, that OnReward(0) must be sent
        // synchronously.
        activity.ShowRewardVideoAd();
        assertEquals(Arrays.asList("NewIAPManager.OnReward(0)", "NewIAPManager.OnReward(0)"), TestSupport.logs("Unity"));
    }

    @Test
    public void interstitialShowsTheLoadedAdAndLoadsTheNext() {
        ZenmedorUnity activity = TestSupport.startGame(true);
        activity.ShowInterstitial();
        TestSupport.idle();
        assertTrue(tracked("ad_show", "interstitial"));
        // The stub's show clears loaded, so a loaded interstitial here proves that the next one
        // was loaded after the show.
        assertTrue(AdManager.getInstance().getInterstitialAd().isLoaded());
    }

    @Test
    public void nativeBannerLoadsShowsAndIsDestroyed() {
        ZenmedorUnity activity = TestSupport.startGame(true);
        AdShowManager.getInstance().showNativeBanner(Gravity.BOTTOM, callback, "huawei");
        TestSupport.idle();
        // onShow arrives only after idle runs the posted load answer.
        assertEquals(Arrays.asList("show"), events);
        TextView banner = lastContentView(activity);
        // The stub's NativeAd title is "Ad · " plus the ad id, so this text shows which slot the
        // banner loaded.
        assertEquals("Ad · native_slot", banner.getText().toString());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        banner.performClick();
        assertTrue(tracked("ad_click", "native"));

        AdShowManager.getInstance().destroyNativeBanner();
        // Destroying removes the banner view from its parent.
        assertNull(banner.getParent());
        AdShowManager.getInstance().showNativeBanner(Gravity.TOP, callback, "huawei");
        // A new banner reports onShow only once its load is answered, so the count stays 1 until
        // the idle below.
        assertEquals(1, events.size());
        TestSupport.idle();
        assertEquals(Arrays.asList("show", "show"), events);
    }

    @Test
    public void nativeAdIsSizedAndPlacedByTheGame() {
        ZenmedorUnity activity = TestSupport.startGame(true);
        // No idle runs in this test, so the view and both onShow calls come synchronously. The
        // size 400 by 200 with 50 gives 200 by 100 below, and 10 and 20 become the translations.
        AdShowManager.getInstance().showNativeAd(400, 200, Gravity.TOP, 10, 20, 50, 1, callback, "huawei");
        TextView adView = lastContentView(activity);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adView.getLayoutParams();
        assertEquals(Arrays.asList(200, 100, Gravity.TOP), Arrays.asList(params.width, params.height, params.gravity));
        assertEquals(10f, adView.getTranslationX(), 0f);
        assertEquals(20f, adView.getTranslationY(), 0f);
        assertNull(adView.getBackground());

        // A second call removes the first view; with 0 as the last argument the new view has a
        // background, where 1 gave none.
        AdShowManager.getInstance().showNativeAd(400, 200, Gravity.TOP, 0, 0, 100, 0, callback, "huawei");
        assertNull(adView.getParent());
        assertTrue(lastContentView(activity).getBackground() != null);
        assertEquals(Arrays.asList("show", "show"), events);
    }

    @Test
    public void adsThatFailToLoadReportLoadError() {
        // Empty ids make every stub load fail with ERROR_INVALID_AD_ID; they are set before
        // startGame so the ads created at start use them, and each of the four shows reports "load
        // error" once.
        AdIds.videoId = "";
        AdIds.insertId = "";
        AdIds.nativeId = "";
        AdIds.nativeId2 = "";
        TestSupport.startGame(true);
        MixSDK.getInstance().showReward(callback);
        MixSDK.getInstance().showCustom(callback);
        AdShowManager.getInstance().showNativeAd(400, 200, Gravity.TOP, 0, 0, 100, 0, callback, "huawei");
        AdShowManager.getInstance().showNativeBanner(Gravity.BOTTOM, callback, "huawei");
        TestSupport.idle();
        assertEquals(Arrays.asList("load error", "load error", "load error", "load error"), events);
    }

    @Test
    public void loadingDialogAndToastNeedALiveActivity() {
        ZenmedorUnity activity = TestSupport.startGame(true);
        AdShowManager adShowManager = AdShowManager.getInstance();
        adShowManager.showAdNotReadyToast();
        assertEquals("Ad is not ready! Please try later!", ShadowToast.getTextOfLatestToast());

        // Puts a dialog owned by this activity in place, so finishing the activity below affects
        // its owner.
        adShowManager.loadingDialog = new LoadingDialog(activity);
        adShowManager.loadingDialog.show();
        activity.finish();
        // Once the activity is finished, neither the dismiss nor the toast acts: the dialog stays
        // showing and the toast count stays at the earlier one.
        adShowManager.dismissLoadingDialog();
        adShowManager.showAdNotReadyToast();
        assertTrue(adShowManager.loadingDialog.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
