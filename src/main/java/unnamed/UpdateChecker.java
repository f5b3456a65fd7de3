/*
 * Checks whether the installed app needs an upgrade, using a "versioncheck" JSON value from
 * AGConnect remote config. checkVersion parses and compares version codes on a background thread.
 * It then sends the result to the callback on the main thread: 0 means no update, 1 means optional
 * and 2 means forced. For results 1 and 2 it shows an upgrade dialog. getVersionCheckResult also
 * stores the JSON "url" value in the static updateStore field. The dialog's Upgrade button later
 * reads that field to choose the app market, the Play Store or a plain URI. Each checkVersion call
 * uses a new UpdateChecker whose single-thread executor is shut down once the one task is queued.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenmedor.common.CommonData;
import com.zenmedor.iaasdk.utils.LogUtil;
import com.huawei.agconnect.remoteconfig.AGConnectConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {
    /**
     * Receives 0 for no update, 1 for an optional update or 2 for a forced update, always on the
     * main thread.
     */
    public interface VersionCheckCallback {
        void onVersionCheckResult(int result);
    }

    public ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    /**
     * Bound to the main Looper, so posted tasks run on the UI thread, where callbacks run and
     * dialogs are shown.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public void postToMain(Runnable task) {
        mainHandler.post(task);
    }
    public void runInBackground(Runnable task) {
        backgroundExecutor.execute(task);
    }

    /**
     * Sends an explicit intent to the market package named here, carrying this app's package name
     * so the market opens this app's detail page.
     */
    public static void openAppInHuaweiMarket(Context context) {
        LogUtil.SDKLog("UpdateChecker", "openAppInMarket");
        Intent launchAppDetail = new Intent("com.huawei.appmarket.intent.action.AppDetail");
        launchAppDetail.setPackage("com.huawei.appmarket");
        launchAppDetail.putExtra("APP_PACKAGENAME", context.getPackageName());
        context.startActivity(launchAppDetail);
    }
    public static void openPlayStore(Context context) {
        try {
            final String appPackageName = context.getPackageName(); // 获取当前应用的包名

            Uri marketUri = Uri.parse("market://details?id=" + appPackageName);
            Intent playIntent = new Intent(Intent.ACTION_VIEW, marketUri);

            // 如果Google Play Store应用存在，优先使用它
            if (playIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(playIntent);
            } else {
                // 如果Google Play Store应用不存在，使用网页版
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts as "huawei" and is overwritten by every getVersionCheckResult call that gets as far
     * as reading "url", even when no update is needed.
     */
    public static String updateStore = "huawei";

    public static void showUpgradeDialog(final Context context, final boolean forceUpdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Upgrade Required")
                .setMessage("Your app needs to be updated. Please upgrade to the latest version.")
                .setPositiveButton("Upgrade", (dialog, which) -> {
                    // The values "huawei" and "google" select the two store helpers. Any other
                    // non-null value is parsed as a URI and opened with ACTION_VIEW. For example,
                    // an https link opens in whatever app handles it.
                    if (updateStore != null && updateStore.equals("huawei")) {
                        openAppInHuaweiMarket(context);
                    } else if (updateStore != null && updateStore.equals("google")) {
                        openPlayStore(context);
                    } else if (updateStore != null) {
                        Uri uri = Uri.parse(updateStore);
                        Intent launchAppDetail = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            context.startActivity(launchAppDetail);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });

        // 如果不是强制更新，添加取消按钮
        if (!forceUpdate) {
            builder.setNegativeButton("Cancel", null);
        } else {
            builder.setCancelable(false);
        }

        // 显示弹窗
        builder.show();
    }

    public static void checkVersion(AGConnectConfig remoteConfig, VersionCheckCallback callback) {
        // An empty value or a missing activity returns before any work, and the callback is never
        // called in those cases.
        String versionCheckJson = remoteConfig.getValueAsString("versioncheck");
        LogUtil.SDKLog("UpdateChecker", "versioncheck:" + versionCheckJson);
        if (TextUtils.isEmpty(versionCheckJson)) {
            return;
        }
        Activity activity = CommonData.getActivity();
        if (activity == null) {
            return;
        }

        UpdateChecker updateChecker = new UpdateChecker();
        updateChecker.runInBackground(() -> {
            // Parsing and package lookup run on the background thread, while the callback and the
            // dialog run on the main thread against the activity captured above.
            int res = getVersionCheckResult(activity, versionCheckJson);
            updateChecker.postToMain(() -> {
                if (callback != null) {
                    callback.onVersionCheckResult(res);
                }
                if (res == 1) {
                    showUpgradeDialog(activity, false);
                } else if (res == 2) {
                    showUpgradeDialog(activity, true);
                }
            });
        });
        // shutdown lets the queued task finish and then ends the executor's thread. This instance
        // cannot accept further tasks afterward.
        updateChecker.backgroundExecutor.shutdown();
    }
    /**
     * 检查更新
     *
     * @param versionCheckJson 线上更新参数
     */
    public static int getVersionCheckResult(final Context context, String versionCheckJson) {
        PackageManager manager = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
            int versioncode = packageInfo.versionCode;
            JSONObject json = new JSONObject(versionCheckJson);// 线上参数
            //应用市场
            updateStore = json.getString("url");
            int remoteversioncode = json.getInt("versionCode");
            if (versioncode >= remoteversioncode) {//判断更新
                return 0;
            }
            // A missing list counts as empty, so the other list is still checked.
            JSONArray forceVersionList = json.optJSONArray("forceVersionList");
            if (forceVersionList != null && forceVersionList.length() > 0) {
                for (int i = 0; i < forceVersionList.length(); i++) {
                    JSONObject obj = forceVersionList.getJSONObject(i);
                    int code = obj.getInt("versioncode");
                    if (code == versioncode) {
                        return 2;
                    }
                }
            }

            JSONArray versionList = json.optJSONArray("versionList");
            if (versionList != null && versionList.length() > 0) {
                for (int i = 0; i < versionList.length(); i++) {
                    JSONObject obj = versionList.getJSONObject(i);
                    int code = obj.getInt("versioncode");
                    if (code == versioncode) {
                        return 1;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.SDKLog("UpdateChecker", "NameNotFoundException");
        } catch (JSONException e) {
            LogUtil.SDKLog("UpdateChecker", "JSONException");
        }
        return 0;
    }
}
