package com.huawei.hms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for Huawei's ad service (no ad server here): what every ad of the stand-in shares. A
 * load answers on the main looper: loaded for a non-empty ad id, failed for an empty one.
 */
public abstract class Ad {
    public static final int ERROR_INVALID_AD_ID = 1;
    public static final int ERROR_NOT_LOADED = 2;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final String adId;
    protected boolean loaded;

    protected Ad(String adId) {
        this.adId = adId;
    }

    public void loadAd(final AdListener listener) {
        handler.post(() -> {
            loaded = !TextUtils.isEmpty(adId);
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailed(ERROR_INVALID_AD_ID);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }
}
