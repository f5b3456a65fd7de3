package cn.gravity.android;

import org.json.JSONObject;

/**
 * Stand-in for the Gravity Engine analytics SDK: the answer to initialize.
 */
public interface InitializeCallback {
    void onFailed(String message, JSONObject data);

    void onSuccess(JSONObject user, JSONObject superProperties);
}
