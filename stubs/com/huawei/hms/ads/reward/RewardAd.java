package com.huawei.hms.ads.reward;

import android.app.Activity;

import com.huawei.hms.ads.Ad;

/**
 * Stand-in for Huawei's reward ad: a shown ad opens, plays its video for VIDEO_MILLIS, then
 * rewards and closes; the player may close it before the end, with no reward. Each ad shows once.
 */
public class RewardAd extends Ad {
    public static final long VIDEO_MILLIS = 15000;

    private RewardAdListener playingListener;
    private final Runnable videoEnd = () -> {
        RewardAdListener listener = playingListener;
        playingListener = null;
        listener.onRewarded();
        listener.onAdClosed();
    };

    public RewardAd(String adId) {
        super(adId);
    }

    public void show(Activity activity, final RewardAdListener listener) {
        if (!loaded) {
            handler.post(() -> listener.onAdFailed(ERROR_NOT_LOADED));
            return;
        }
        loaded = false;
        playingListener = listener;
        handler.post(listener::onAdOpened);
        handler.postDelayed(videoEnd, VIDEO_MILLIS);
    }

    /** The player's close button. */
    public void close() {
        if (playingListener != null) {
            handler.removeCallbacks(videoEnd);
            RewardAdListener listener = playingListener;
            playingListener = null;
            listener.onAdClosed();
        }
    }
}
