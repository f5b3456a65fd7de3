/*
 * Listener that the ad presenters call when an ad opens, rewards or fails.
 */
package com.zenmedor.iaasdk.callback;

public interface AdShowCallback {
    void onShow();

    void onReward(boolean isMaxReward);

    void onError(String error);
}
