/*
 * Holds one reward ad and one interstitial, plus lists of loaded native ads, in a singleton built
 * lazily. loadAds starts the reward, interstitial and native loads together. Each load replaces
 * the held ad at once, so a getter can return an ad whose load is still pending. A shared
 * LoadListener reports each successful load to GravityEngineHelper and logs failures. The native
 * listeners first add the loaded ad to its list, and banner loads then call back into
 * AdShowManager, which reads the list this class fills.
 */
package unnamed;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.reward.RewardAd;
import com.zenmedor.iaasdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads and keeps the ads that AdShowManager shows.
 */
public class AdManager {
    private static final String TAG = "AdManager";

    /**
     * TestSupport.resetSdk sets this to null between tests, and getInstance then builds a new
     * manager.
     */
    public static AdManager instance;
    private final AppConfig appConfig = new AppConfig();
    private RewardAd rewardAd;
    private InterstitialAd interstitialAd;
    /**
     * Stays null until the first native ad loads; each successful load replaces it with a one-item
     * list.
     */
    private List<NativeAdPresenter> nativeAdCache;
    /**
     * Created on the first banner request and grown by each successful banner load;
     * NativeBannerAd.destroy removes entries.
     */
    private List<NativeBannerAd> nativeBannerCache;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadAds() {
        loadRewardAd();
        loadInterstitialAd();
        loadNativeAd();
    }

    public void loadRewardAd() {
        // A new RewardAd is made on each call, so the reload that RewardAdPresenter asks for after
        // a close swaps in a fresh ad.
        rewardAd = new RewardAd(AdIds.videoId);
        rewardAd.loadAd(new LoadListener(AdType.AdFormat.Reward, AppConfig.channel));
    }

    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(AdIds.insertId);
        interstitialAd.loadAd(new LoadListener(AdType.AdFormat.Inter, AppConfig.channel));
    }

    public void loadNativeAd() {
        final NativeAd nativeAd = new NativeAd(AdIds.nativeId);
        nativeAd.loadAd(new LoadListener(AdType.AdFormat.Native, AppConfig.channel) {
            @Override
            public void onAdLoaded() {
                // A new list on each load keeps only the latest native ad, and super then reports
                // the load to GravityEngineHelper.
                nativeAdCache = new ArrayList<>();
                nativeAdCache.add(new NativeAdPresenter(nativeAd));
                super.onAdLoaded();
            }
        });
    }

    /**
     * Whether it loads or fails, AdShowManager then shows the banner or tells the waiting callback.
     */
    public void loadNativeBanner(final int gravity, final String subChannel) {
        // The list is created here, not in the constructor, so it exists from the first banner
        // request, before either listener callback runs.
        if (nativeBannerCache == null) {
            nativeBannerCache = new ArrayList<>();
        }
        final NativeAd nativeAd = new NativeAd(AdIds.nativeId2);
        nativeAd.loadAd(new LoadListener(AdType.AdFormat.NativeBanner, subChannel) {
            @Override
            public void onAdLoaded() {
                nativeBannerCache.add(new NativeBannerAd(nativeAd));
                super.onAdLoaded();
                // Now that an ad is cached, AdManager asks AdShowManager to show it with the same
                // gravity and subChannel.
                AdShowManager.getInstance().showCachedNativeBanner(gravity, subChannel);
            }

            @Override
            public void onAdFailed(int errorCode) {
                super.onAdFailed(errorCode);
                AdShowManager.getInstance().showCachedNativeBanner(gravity, subChannel);
            }
        });
    }

    public RewardAd getRewardAd() {
        return rewardAd;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public List<NativeAdPresenter> getNativeAdCache() {
        return nativeAdCache;
    }

    public NativeAdPresenter getNativeAdPresenter() {
        // Precondition: a native ad has loaded, because the list stays null until then. An empty
        // list gives null.
        return nativeAdCache.isEmpty() ? null : nativeAdCache.get(0);
    }

    public List<NativeBannerAd> getNativeBannerCache() {
        return nativeBannerCache;
    }

    public NativeBannerAd getNativeBannerAd() {
        // Returns the oldest cached banner, which is first in the list, or null once each one has
        // been destroyed. loadNativeBanner must have run so the list exists.
        return nativeBannerCache.isEmpty() ? null : nativeBannerCache.get(0);
    }

    /**
     * Format and placement are fixed when the listener is made, so each callback can report which
     * load it belongs to.
     */
    private static class LoadListener extends AdListener {
        private final AdType.AdFormat adFormat;
        private final String placement;

        LoadListener(AdType.AdFormat adFormat, String placement) {
            this.adFormat = adFormat;
            this.placement = placement;
        }

        @Override
        public void onAdLoaded() {
            GravityEngineHelper.trackAdLoad(adFormat, placement);
        }

        @Override
        public void onAdFailed(int errorCode) {
            LogUtil.SDKLog(TAG, adFormat + " load failed " + errorCode);
        }
    }
}
