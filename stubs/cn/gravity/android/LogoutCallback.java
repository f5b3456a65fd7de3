package cn.gravity.android;

/**
 * Stand-in for the Gravity Engine analytics SDK: the answer to logout.
 */
public interface LogoutCallback {
    void onFinish();
}
