package com.huawei.hms.ads;

/**
 * Stand-in for Huawei's ad service: the events an ad reports, each ignored unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
