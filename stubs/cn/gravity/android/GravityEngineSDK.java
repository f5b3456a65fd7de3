package cn.gravity.android;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the Gravity Engine analytics SDK (no analytics server here): it keeps the super
 * properties and the login id, and writes each call with its arguments and those to the log under
 * the tag GravityEngine.
 */
public class GravityEngineSDK {
    public enum AutoTrackEventType { APP_INSTALL, APP_END, APP_CRASH, APP_VIEW_SCREEN, APP_CLICK }

    private static final String TAG = "GravityEngine";
    private final JSONObject superProperties = new JSONObject();
    private String loginId;

    private GravityEngineSDK(GEConfig config) {
        track("setupAndStart", config.appId, config.mode, config.multiProcess);
    }

    public static GravityEngineSDK setupAndStart(GEConfig config) {
        return new GravityEngineSDK(config);
    }

    /** Fails for an empty app id. */
    public void initialize(String appId, String clientId, String name, String channel,
                           InitializeCallback callback, boolean enable) {
        track("initialize", appId, clientId, name, channel, enable);
        if (TextUtils.isEmpty(appId)) {
            callback.onFailed("empty app id", null);
            return;
        }
        JSONObject user = new JSONObject();
        try {
            user.put("client_id", clientId).put("name", name).put("channel", channel);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onSuccess(user, superProperties);
    }

    public void setSuperProperties(JSONObject properties) throws JSONException {
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            superProperties.put(key, properties.get(key));
        }
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypes, JSONObject properties) {
        track("enableAutoTrack", eventTypes, properties);
    }

    public void login(String id) {
        loginId = id;
        track("login", id);
    }

    public void logout(LogoutCallback callback) {
        track("logout");
        loginId = null;
        callback.onFinish();
    }

    public void trackAdShowEvent(String adUnion, String placement, String sourceId, String adType,
                                 String network, float ecpm) {
        track("ad_show", adUnion, placement, sourceId, adType, network, ecpm);
    }

    public void trackAdClickEvent(String adUnion, String placement, String sourceId, String adType,
                                  String network, float ecpm) {
        track("ad_click", adUnion, placement, sourceId, adType, network, ecpm);
    }

    public void trackAdLoadEvent(String adUnion, String placement, String sourceId, String adType,
                                 String network) {
        track("ad_load", adUnion, placement, sourceId, adType, network);
    }

    private void track(String event, Object... args) {
        // Only logs; unlike the real analytics SDK, nothing is sent anywhere.
        Log.i(TAG, event + " " + Arrays.toString(args) + " super=" + superProperties + " id=" + loginId);
    }
}
