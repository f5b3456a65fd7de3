package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.Ad;

/**
 * Stand-in for Huawei's native ad: its content is a title made from the ad id.
 */
public class NativeAd extends Ad {
    public NativeAd(String adId) {
        super(adId);
    }

    public String getTitle() {
        return "Ad · " + adId;
    }

    public void destroy() {
        loaded = false;
    }
}
