/*
 * Shows ads that AdManager has already cached: reward, interstitial, native banner and native ads.
 * When no ad is ready, it reports "load error" through the caller's AdShowCallback. Reward and
 * interstitial ads get a new presenter on each call. Native ads reuse the model or presenter that
 * AdManager holds. showNativeBanner saves its callback in the shared callback field, and
 * showCachedNativeBanner reports through that same field later, so its errors reach a caller only
 * after an earlier showNativeBanner call. The instance is a lazily created singleton, and it also
 * holds the loadingDialog that dismissLoadingDialog closes.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.zenmedor.common.CommonData;
import com.zenmedor.iaasdk.callback.AdShowCallback;
import com.zenmedor.iaasdk.utils.LogUtil;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.reward.RewardAd;

public class AdShowManager {

    public LoadingDialog loadingDialog;
    public AdShowCallback callback;

    public static AdShowManager instance;
    /**
     * Creates the single instance on first use. The second null check inside the synchronized
     * block stops two threads that both passed the first check from each building an instance.
     */
    public static AdShowManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdShowManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns without showing anything when no activity is available or it is being destroyed or
     * finishing, so the toast is only made against a live activity.
     */
    public void showAdNotReadyToast() {
        Activity activity = CommonData.getActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, "Ad is not ready! Please try later!", Toast.LENGTH_SHORT).show();
    }
    /**
     * Shows the ad only when AdManager returns a RewardAd that reports isLoaded(). Each show
     * builds a fresh RewardAdPresenter and hands it AdManager's app config. Otherwise
     * onError("load error") is sent, and nothing is sent when callback is null.
     */
    public void showRewardAd(AdShowCallback callback, String subChannel) {
        RewardAd model = AdManager.getInstance().getRewardAd();
        if (model != null && model.isLoaded()) {
            RewardAdPresenter presenter = new RewardAdPresenter();
            presenter.setAppConfig(AdManager.getInstance().getAppConfig());
            presenter.show(model, callback, subChannel);
        } else {
            if (callback != null) {
                callback.onError("load error");
            }
        }
    }

    public void showNativeBanner(final int gravity, AdShowCallback callback, String subChannel) {
        LogUtil.SDKLog("AdShowUtils", "showNativeBanner");
        // Saved in the shared field so that showCachedNativeBanner, which takes no callback, later
        // reports through this same callback.
        this.callback = callback;
        // When there is no cache or no cached model, this method starts a load instead of
        // reporting an error. In that path it never calls the callback itself.
        if (AdManager.getInstance().getNativeBannerCache() != null) {
            NativeBannerAd model = AdManager.getInstance().getNativeBannerAd();
            if (model == null) {
                AdManager.getInstance().loadNativeBanner(gravity, subChannel);
            } else {
                LogUtil.SDKLog("AdShowUtils", "showNativeBanner cache");
                model.show(this.callback, gravity, subChannel);
            }

        } else {
            AdManager.getInstance().loadNativeBanner(gravity, subChannel);
        }
    }

    /**
     * Does nothing while the activity is gone, so the dialog reference stays in place. After a
     * dismiss the reference is cleared, so a second call finds null and skips.
     */
    public void dismissLoadingDialog() {
        Activity activity = CommonData.getActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
    /**
     * Unlike showNativeBanner, this never starts a load. A missing cache or model is sent as "load
     * error" to the callback saved by the last showNativeBanner call, and is dropped if none was
     * saved.
     */
    public void showCachedNativeBanner(final int gravity, String subChannel) {
        if (AdManager.getInstance().getNativeBannerCache() != null) {
            NativeBannerAd model = AdManager.getInstance().getNativeBannerAd();
            if (model == null) {
                LogUtil.SDKLog("AdShowUtils", "model is null");
                if (callback != null) callback.onError("load error");
            } else {
                model.show(this.callback, gravity, subChannel);
            }
        } else {
            if (callback != null) callback.onError("load error");
        }
    }

    /**
     * Does nothing when there is no cache or no cached model.
     */
    public void destroyNativeBanner() {
        if (AdManager.getInstance().getNativeBannerCache() != null) {
            NativeBannerAd model = AdManager.getInstance().getNativeBannerAd();
            if (model != null) model.destroy();
        }
    }

    /**
     * The size, position, scale and type values go unchanged to the presenter held by AdManager,
     * which is reused rather than created per call.
     */
    public void showNativeAd(int width, int height, int gravity, int offsetX, int offsetY, final int scale,
                             final int type, AdShowCallback callback, String subChannel) {
        if (AdManager.getInstance().getNativeAdCache() != null) {
            NativeAdPresenter presenter = AdManager.getInstance().getNativeAdPresenter();
            if (presenter == null) {
                if (callback != null) callback.onError("load error");
            } else {
                presenter.show(width, height, gravity, offsetX, offsetY, scale, type, callback, subChannel);
            }
        } else {
            if (callback != null) callback.onError("load error");
        }
    }

    public void showInterstitial(AdShowCallback callback, String subChannel) {
        // Logs AdIds.insertId with each request so a show attempt can be matched to the configured
        // id.
        LogUtil.SDKLog("AdShowUtils", "showInterstitial " + AdIds.insertId);
        InterstitialAd model = AdManager.getInstance().getInterstitialAd();
        if (model != null && model.isLoaded()) {
            InterstitialAdPresenter presenter = new InterstitialAdPresenter();
            presenter.show(model, callback, subChannel);
        } else {
            if (callback != null) {
                callback.onError("load error");
            }
        }
    }
}
