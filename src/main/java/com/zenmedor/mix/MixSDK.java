package com.zenmedor.mix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.huawei.agconnect.remoteconfig.AGConnectConfig;
import com.zenmedor.common.CommonData;
import com.zenmedor.iaasdk.callback.AdShowCallback;
import com.zenmedor.iaasdk.huawei.LoginSDK;

import unnamed.AdIds;
import unnamed.AdManager;
import unnamed.AdShowManager;
import unnamed.AppConfig;
import unnamed.GravityEngineHelper;
import unnamed.LogcatHelper;
import unnamed.PrefsManager;
import unnamed.UpdateChecker;

/**
 * The one entry point the game activity uses for consent, ads, sign-in, analytics and logging.
 */
public class MixSDK {
    /** How long a paused game keeps dumping logs, so a short pause does not end the dump. */
    public static final long STOP_LOG_DELAY = 5000;

    /**
     * Null until init runs; each init replaces it.
     */
    private static MixSDK instance;
    private final LoginSDK loginSDK = new LoginSDK();
    /**
     * Makes a second agree a no-op, e.g. when showPrivacy is agreed after consent was saved.
     */
    private boolean servicesStarted;

    public static MixSDK getInstance() {
        return instance;
    }

    public static void sdkInit(Application application) {
        CommonData.InitApplicationContext(application);
        CommonData.initWebViewDataDirectory(application);
        CommonData.parseBuildConfig(application);
    }

    /**
     * The services start only after the privacy policy is agreed: at once when it was agreed
     * before, else when the player agrees in the dialog.
     */
    public static void init(Activity activity, boolean debug) {
        // A fresh instance per init resets servicesStarted and the login listener, so each init
        // starts the services again.
        instance = new MixSDK();
        AdIds.debugEnabled = debug;
        CommonData.initActivity(activity);
        if (CommonData.hasPrivacyAgree()) {
            instance.startServices();
        } else {
            instance.showPrivacy();
        }
    }

    private void startServices() {
        if (servicesStarted) {
            return;
        }
        servicesStarted = true;
        GravityEngineHelper.init(CommonData.getActivity(), AdIds.debugEnabled);
        GravityEngineHelper.initialize();
        AdManager.getInstance().loadAds();
        UpdateChecker.checkVersion(AGConnectConfig.getInstance(), null);
    }

    public void onResume(Activity activity) {
        // Set again on every resume, since dialogs and ads take their activity from CommonData.
        CommonData.initActivity(activity);
        LogcatHelper.getInstance().startLogging();
    }

    public void onPause() {
        LogcatHelper logcatHelper = LogcatHelper.getInstance();
        // The stop runs 5000 ms later on LogcatHelper's own handler, not here.
        logcatHelper.handler.postDelayed(logcatHelper.stopLogTask, STOP_LOG_DELAY);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        loginSDK.onActivityResult(requestCode, resultCode, data);
    }

    public void showCustom(AdShowCallback callback) {
        // Both show calls pass AppConfig.channel as the sub-channel that analytics reports.
        AdShowManager.getInstance().showInterstitial(callback, AppConfig.channel);
    }

    public void showReward(AdShowCallback callback) {
        AdShowManager.getInstance().showRewardAd(callback, AppConfig.channel);
    }

    public void showPrivacy() {
        // Not cancelable, so only a button closes it. Disagreeing just closes it, and the services
        // stay stopped until showPrivacy runs again and is agreed.
        new AlertDialog.Builder(CommonData.getActivity())
                .setIcon(CommonData.startIcon)
                .setTitle("用户协议与隐私政策")
                .setMessage("欢迎来到游戏！我们依据《隐私政策》收集和使用设备信息、账号信息和游戏数据，"
                        + "用于广告展示、华为账号登录、数据统计和版本更新。请您阅读并同意后开始游戏。\n\n"
                        + CommonData.companyStr + "\n" + CommonData.companyCodeStr)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // Consent is saved before starting, so the next init starts the services
                    // without asking.
                    CommonData.setPrivacyAgree(true);
                    startServices();
                })
                .setNegativeButton("不同意", null)
                .show();
    }

    public void Login(LoginSDK.LoginResult loginResult) {
        loginSDK.login(CommonData.getActivity(), loginResult);
    }

    /**
     * Signs out and clears all saved data, consent included, as the game's logout dialog says.
     */
    public void Logout() {
        loginSDK.logout();
        GravityEngineHelper.logout();
        // This also removes the saved user id, so UserIdProvider makes a new one afterwards.
        PrefsManager.getInstance().clear();
    }
}
