package com.huawei.hms.ads.reward;

import com.huawei.hms.ads.AdListener;

/**
 * Stand-in for Huawei's ad service: a reward ad's events, with the reward among them.
 */
public abstract class RewardAdListener extends AdListener {
    public void onRewarded() {
    }
}
