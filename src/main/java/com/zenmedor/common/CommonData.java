/*
 * Holds process-wide static state: the application context, a weak reference to the current
 * activity, display strings and a launcher icon id. It also reads manifest meta-data into the
 * static fields of AppConfig and AdIds, and keeps the privacy-consent flag through PrefsManager.
 * InitApplicationContext must run before getContext, or getContext throws. initActivity must run
 * before getActivity, or getActivity returns null. initWebViewDataDirectory and parseBuildConfig
 * take their own context and do not depend on the stored one.
 */
package com.zenmedor.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.zenmedor.iaasdk.utils.LogUtil;

import java.lang.ref.WeakReference;

import unnamed.AdIds;
import unnamed.AppConfig;
import unnamed.PrefsManager;

public class CommonData {
    private static final String TAG = "CommonData";
    private static Context context;
    /**
     * A weak reference lets the stored activity be garbage-collected after it is destroyed;
     * getActivity then sees null.
     */
    private static WeakReference<Activity> mActivityWeakReference;
    private static final String PRIVACY_HAS_AGREE = "privacy_has_agree";

    public static String companyStr = "";
    public static String companyCodeStr = "";
    public static int startIcon;

    public static void InitApplicationContext(Context context) {
        CommonData.context = context;
    }

    /**
     * Returns null both when initActivity was never called and when the activity was already
     * collected, and logs in both cases, so callers must handle null.
     */
    public static Activity getActivity() {
        Activity activity = null;
        if (mActivityWeakReference != null)
            activity = mActivityWeakReference.get();

        if (activity == null) {
            LogUtil.SDKLog(TAG, "activity not init or Recovered");
        }
        return activity;
    }

    public static boolean isDebug() {
        // Hard-coded to false whatever the build type.
        return false;
    }

    public static Context getContext() {
        if (context == null) {
            LogUtil.SDKLog(TAG, "context not init.....");
            // Fails loudly rather than handing out a null context.
            throw new RuntimeException("context not init.....");
        }

        return context;
    }

    public static boolean hasPrivacyAgree() {
        // Defaults to false when the flag has never been stored.
        return PrefsManager.getInstance().getBoolean(PRIVACY_HAS_AGREE, false);
    }

    public static void initActivity(final Activity activity) {
        mActivityWeakReference = new WeakReference<>(activity);
    }

    public static void initWebViewDataDirectory(final Context context) {
        // From Android P, WebView processes of one app may not share a data directory. A process
        // whose name differs from the package name, such as "pkg:remote" next to main process
        // "pkg", gets its own suffix. The suffix must be set before any WebView is used in that
        // process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            if (!context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /** 获取当前进程名 */
    private static String getProcessName(final Context context) {
        if (context == null) {
            return null;
        }
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Matches this process by pid; returns null if no entry matches or the lookup throws.
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void parseBuildConfig(final Context context) {
        try {
            // A missing meta-data bundle or any other exception jumps to the outer catch, leaving
            // every later field unchanged.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            AppConfig.channel = appInfo.metaData.getString("channel");

            try {
                // Single quotes are stripped, so a value of '1234' becomes 1234. A missing key
                // only logs here, and parsing of the other keys continues.
                AppConfig.appId = appInfo.metaData.get("AD_APPID").toString().replaceAll("'", "");
            } catch (Exception e) {
                LogUtil.SDKLog(TAG, "get APP ID Exception");
            }
            LogUtil.SDKLog(TAG, "appid=" + AppConfig.appId);


            AppConfig.adKey = appInfo.metaData.getString("AD_KEY");
            // getBoolean yields false when the key is absent.
            AppConfig.screenOrientation = appInfo.metaData.getBoolean("screenOrientation");
            AppConfig.accessToken = appInfo.metaData.getString("ACCESS_TOKEN");
            // Logs only whether a token exists, never its value.
            LogUtil.SDKLog(TAG, "ACCESS_TOKEN set=" + (AppConfig.accessToken != null));

            AppConfig.umid = appInfo.metaData.getString("UMID");
            //Ads Ids
            AdIds.openId = appInfo.metaData.getString("AD_OPENID");
            AdIds.bannerId = appInfo.metaData.getString("AD_BANNERID");
            AdIds.insertId = appInfo.metaData.getString("AD_INSERTID");
            AdIds.videoId = appInfo.metaData.getString("AD_VIDEOID");
            AdIds.nativeId = appInfo.metaData.getString("AD_NATIVEID");
            AdIds.nativeId2 = appInfo.metaData.getString("AD_NATIVEID");
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    public static void setPrivacyAgree(boolean hasAgree) {
        PrefsManager.getInstance().putBoolean(PRIVACY_HAS_AGREE, hasAgree);
    }
}
