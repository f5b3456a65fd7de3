package com.huawei.hms.ads;

import android.app.Activity;

/**
 * Stand-in for Huawei's interstitial ad: showing a loaded ad opens and closes it; each ad shows
 * once.
 */
public class InterstitialAd extends Ad {
    public InterstitialAd(String adId) {
        super(adId);
    }

    public void show(Activity activity, final AdListener listener) {
        final boolean wasLoaded = loaded;
        loaded = false;
        handler.post(() -> {
            if (wasLoaded) {
                listener.onAdOpened();
                listener.onAdClosed();
            } else {
                listener.onAdFailed(ERROR_NOT_LOADED);
            }
        });
    }
}
