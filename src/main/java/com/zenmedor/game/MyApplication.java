/*
 * Initialises the SDK when the process starts, then fills CommonData's icon and display strings.
 */
package com.zenmedor.game;

import android.app.Application;
import android.util.Log;

import com.zenmedor.common.CommonData;
import com.zenmedor.mix.MixSDK;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");

        //初始化SDK
        MixSDK.sdkInit(this);
        // These fields are set after sdkInit returns, so code run inside sdkInit still sees 0 and
        // empty strings.
        CommonData.startIcon = R.mipmap.ic_launcher;
        CommonData.companyStr = "软件著作权人：示例工作室";
        CommonData.companyCodeStr = "著作权登记号：0000SR0000000";
    }
}
