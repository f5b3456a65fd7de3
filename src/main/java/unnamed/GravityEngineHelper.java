/*
 * Static wrapper around GravityEngineSDK. init must run first: it builds a GEConfig for
 * AppConfig.appId, starts the SDK once and turns on auto-tracking. Every other method returns or
 * only logs while sdkInstance is null. initialize and login both send UserIdProvider.getUserId()
 * as the user id. The openId that login records is used only in initialize's log line. The three
 * ad-event methods send fixed source strings, the caller's placement and the format name from
 * adTypeName.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import cn.gravity.android.GEConfig;
import cn.gravity.android.GravityEngineSDK;
import cn.gravity.android.InitializeCallback;
import cn.gravity.android.LogoutCallback;

import com.zenmedor.iaasdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class GravityEngineHelper {
    /**
     * Null until init succeeds. Each other method checks it before touching the SDK.
     */
    public static GravityEngineSDK sdkInstance;
    /**
     * Written by login and read only by initialize's log message.
     */
    public static String openId;
    // 登出 SDK：
    public static void logout() {
        if (sdkInstance != null) {
            // The logout result is ignored, because onFinish is empty.
            sdkInstance.logout(new LogoutCallback() {
                @Override
                public void onFinish() {

                }
            });
        }
    }
    // 初始化 SDK：
    public static void initialize() {
        if (sdkInstance != null) {
            LogUtil.SDKLog("GravityEngineHelper", "initialize openid = " + openId);
            // The same user id value is passed for both id arguments. Failure and success are only
            // logged, and no caller is notified.
            sdkInstance.initialize(AppConfig.appId, UserIdProvider.getUserId(), UserIdProvider.getUserId(), "huawei", new InitializeCallback() {
                @Override
                public void onFailed(String message, JSONObject data) {
                    LogUtil.SDKLog("GravityEngineHelper", "initialize failed " + message);

                }

                @Override
                public void onSuccess(JSONObject user, JSONObject superProperties) {
                    LogUtil.SDKLog("GravityEngineHelper", "initialize success");
                }
            },true);
        } else {
            LogUtil.SDKLog("GravityEngineHelper", "initialize mInstance is null");
        }
    }
    public static void init(Context context, boolean debug) {
        // Only the first call builds the SDK, so the debug flag and context given to later calls
        // have no effect.
        if (sdkInstance == null) {
            GEConfig config = GEConfig.getInstance(context, AppConfig.appId);
            if (debug) {
                config.setMode(GEConfig.ModeEnum.DEBUG);
            }
            config.setMultiProcess(true);
            sdkInstance = GravityEngineSDK.setupAndStart(config);
            // Runs after sdkInstance is assigned, because enableAutoTrack calls methods on it.
            enableAutoTrack();
        }
    }
    /**
     * Turns on five auto-collected event types. extProperties is attached to auto-collected
     * events, while superProperties is set on the SDK instance. If sdkInstance were still null,
     * the NullPointerException would be caught and printed by the catch below.
     */
    public static void enableAutoTrack() {
        List<GravityEngineSDK.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(GravityEngineSDK.AutoTrackEventType.APP_INSTALL);
        eventTypeList.add(GravityEngineSDK.AutoTrackEventType.APP_END);
        eventTypeList.add(GravityEngineSDK.AutoTrackEventType.APP_CRASH);
        eventTypeList.add(GravityEngineSDK.AutoTrackEventType.APP_VIEW_SCREEN);
        eventTypeList.add(GravityEngineSDK.AutoTrackEventType.APP_CLICK);
        //自动采集事件的自定义属性
        JSONObject extProperties = new JSONObject();
        JSONObject superProperties = new JSONObject();
        try {
            extProperties.put("key1","self value1");
            superProperties.put("key1","super value1");
            sdkInstance.setSuperProperties(superProperties);
            sdkInstance.enableAutoTrack(eventTypeList,extProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackAdShow(AdType.AdFormat adFormat, String placement) {
        if (sdkInstance == null) {
            return;
        }
        // Only placement and adFormat vary between calls. The source strings and the final 1.0F
        // are the same for every show event, and the same holds for the click event.
        sdkInstance.trackAdShowEvent("self", placement, "ad_source_id", adTypeName(adFormat), "huawei", 1.0F);
    }
    public static void trackAdClick(AdType.AdFormat adFormat, String placement) {
        if (sdkInstance == null) {
            return;
        }
        sdkInstance.trackAdClickEvent("self", placement, "ad_source_id", adTypeName(adFormat), "huawei", 1.0F);
    }

    public static void trackAdLoad(AdType.AdFormat adFormat, String placement) {
        if (sdkInstance == null) {
            return;
        }
        sdkInstance.trackAdLoadEvent("self", placement, "ad_source_id", adTypeName(adFormat), "huawei");
    }

    public static void login(String openId) {
        // A null or empty openId is ignored, so the previously stored openId and login state stay
        // unchanged.
        if (sdkInstance == null || TextUtils.isEmpty(openId)) {
            return;
        }
        GravityEngineHelper.openId = openId;
        sdkInstance.login(UserIdProvider.getUserId());
    }

    /**
     * Maps several formats onto one name; for example, NativeSplash, NativeBanner and
     * NativeTransparent all yield "native". Any value not listed returns "". A null adFormat
     * throws NullPointerException at the switch.
     */
    public static String adTypeName(AdType.AdFormat adFormat) {
        switch (adFormat) {
            case Inter:
                return "interstitial";
            case Reward:
                return "reward";
            case NativeBanner:
            case NativeSplash:
            case Native:
            case NativeTransparent:
                return "native";
            case Splash:
                return "splash";
            case Banner:
                return "banner";
        }
        return "";
    }
}
