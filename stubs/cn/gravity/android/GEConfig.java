package cn.gravity.android;

import android.content.Context;

/**
 * Stand-in for the Gravity Engine analytics SDK (no analytics server here): its start settings.
 */
public class GEConfig {
    public enum ModeEnum { NORMAL, DEBUG }

    final String appId;
    ModeEnum mode = ModeEnum.NORMAL;
    boolean multiProcess;

    private GEConfig(String appId) {
        this.appId = appId;
    }

    public static GEConfig getInstance(Context context, String appId) {
        return new GEConfig(appId);
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }

    public void setMultiProcess(boolean multiProcess) {
        this.multiProcess = multiProcess;
    }
}
