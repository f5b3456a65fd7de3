/*
 * Opens the reward ad behind AdShowManager's loading dialog and maps the listener's events onto
 * the AdShowCallback. The callback gets onShow when the ad opens, onReward with the earned flag
 * when it closes, and onError when it fails. Opens are tracked with GravityEngineHelper, and each
 * close asks AdManager for a fresh reward ad.
 */
package unnamed;

import android.app.Activity;

import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdListener;
import com.zenmedor.common.CommonData;
import com.zenmedor.iaasdk.callback.AdShowCallback;

/**
 * Shows one reward ad; the callback hears on close whether the reward was earned.
 */
public class RewardAdPresenter {
    private AppConfig appConfig;
    /**
     * Set by onRewarded and read in onAdClosed, where it becomes the callback's isMaxReward value.
     * It is false unless onRewarded has run.
     */
    private boolean rewarded;

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public void show(RewardAd rewardAd, final AdShowCallback callback, final String subChannel) {
        Activity activity = CommonData.getActivity();
        AdShowManager.getInstance().loadingDialog = new LoadingDialog(activity);
        AdShowManager.getInstance().loadingDialog.show();
        rewardAd.show(activity, new RewardAdListener() {
            @Override
            public void onAdOpened() {
                AdShowManager.getInstance().dismissLoadingDialog();
                callback.onShow();
                GravityEngineHelper.trackAdShow(AdType.AdFormat.Reward, subChannel);
            }

            @Override
            public void onRewarded() {
                rewarded = true;
            }

            @Override
            public void onAdClosed() {
                callback.onReward(rewarded);
                AdManager.getInstance().loadRewardAd();
            }

            @Override
            public void onAdFailed(int errorCode) {
                // A failure also closes the non-cancelable spinner before the error is reported.
                AdShowManager.getInstance().dismissLoadingDialog();
                callback.onError("show error " + errorCode);
            }
        });
    }
}
