package com.zenmedor.iaasdk.utils;

import android.util.Log;

public class LogUtil {
    /**
     * Every SDK line carries this marker, the one LogcatHelper's dump keeps.
     */
    public static void SDKLog(String tag, String msg) {
        // The caller's tag is kept, so lines can still be filtered by class.
        Log.i(tag, "AD SDK Log == " + msg);
    }
}
