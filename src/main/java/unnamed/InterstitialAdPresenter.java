/*
 * Opens the interstitial behind a loading dialog that is stored on AdShowManager. It reports opens
 * and clicks to GravityEngineHelper. The caller's callback hears only onShow or onError and never
 * onReward.
 */
package unnamed;

import android.app.Activity;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.InterstitialAd;
import com.zenmedor.common.CommonData;
import com.zenmedor.iaasdk.callback.AdShowCallback;

/**
 * Shows one interstitial ad and loads the next one when it closes.
 */
public class InterstitialAdPresenter {
    public void show(InterstitialAd model, final AdShowCallback callback, final String subChannel) {
        Activity activity = CommonData.getActivity();
        // Kept on AdShowManager so that dismissLoadingDialog there can close it from inside the
        // listener.
        AdShowManager.getInstance().loadingDialog = new LoadingDialog(activity);
        AdShowManager.getInstance().loadingDialog.show();
        model.show(activity, new AdListener() {
            @Override
            public void onAdOpened() {
                AdShowManager.getInstance().dismissLoadingDialog();
                callback.onShow();
                GravityEngineHelper.trackAdShow(AdType.AdFormat.Inter, subChannel);
            }

            @Override
            public void onAdClicked() {
                GravityEngineHelper.trackAdClick(AdType.AdFormat.Inter, subChannel);
            }

            @Override
            public void onAdClosed() {
                AdManager.getInstance().loadInterstitialAd();
            }

            @Override
            public void onAdFailed(int errorCode) {
                // The spinner cannot be cancelled by the user, so a failed show must dismiss it
                // here or it would stay on screen.
                AdShowManager.getInstance().dismissLoadingDialog();
                callback.onError("show error " + errorCode);
            }
        });
    }
}
