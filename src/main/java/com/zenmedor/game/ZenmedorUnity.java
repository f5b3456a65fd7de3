/*
 * Unity activity that forwards its lifecycle events and activity results to the MixSDK singleton.
 * It exposes public methods that show ads, the privacy screen, login and a logout dialog.
 * Rewarded-ad outcomes go back to Unity through UnitySendMessage, to the object and method named
 * in BuildConfig. The loading and UI helpers make sure view changes happen on the main thread.
 */
package com.zenmedor.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenmedor.iaasdk.callback.AdShowCallback;
import com.zenmedor.iaasdk.huawei.LoginSDK;
import com.zenmedor.mix.MixSDK;
import com.unity3d.player.UnityPlayer;

public class ZenmedorUnity extends UnityPlayerActivity {

    private static final String TAG = "ZenmedorUnity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG,"onCreate");
        // Runs after super.onCreate, so the activity already exists when MixSDK.init receives it.
        MixSDK.init(this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getInstance is used here and in the other forwards, so MixSDK.init in onCreate must have
        // run first.
        MixSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MixSDK.getInstance().onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MixSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void ShowInterstitial() {
        Log.i(TAG, "ShowInterstitial");
        MixSDK.getInstance().showCustom(new AdShowCallback() {
                @Override
                public void onShow() {
                }
                @Override
                public void onReward(boolean  isMaxReward) {
                }
                @Override
                public void onError(String error) {
                }
            }
        );
    }

    //激励视频
    public void ShowRewardVideoAd() {
        // A failed ad reports false through the same path as a non-max reward. Unity therefore
        // receives "0" in both cases and "1" only when onReward passes true.
        MixSDK.getInstance().showReward(new AdShowCallback() {
            @Override
            public void onShow() {
            }
            @Override
            public void onReward(boolean  isMaxReward) {
                postAdReward(isMaxReward);
            }
            @Override
            public void onError(String error) {
                postAdReward(false);
            }
        });
    }

    public void ShowTopNative() {
    }

    public void ShowBanner(int ads_banner_pos) {
    }

    public void ShowPrivacy() {
        MixSDK.getInstance().showPrivacy();
    }

    private void postAdReward(boolean isMaxReward) {
        Log.i(TAG, "postAdReward");
        // The payload is the string "1" or "0", because UnitySendMessage carries only a string.
        UnityPlayer.UnitySendMessage(BuildConfig.PostObjectName, BuildConfig.PostMethodName, "" + (isMaxReward ? 1 : 0));
    }

    private void postLoginResult(boolean state) {
    }

    private void postLogoutResult(boolean state) {
    }

    //显示加载页
    private void showLoading() {
        //确保在主线程中更改UI
        Runnable showRunnable = new Runnable() {
            @Override
            public void run() {
                // The loading layout is inflated lazily on the first call; later calls find the
                // existing view and only make it visible.
                View loadingView = findViewById(R.id.loadingView);
                if(loadingView==null){
                    LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.loading_layout,null);
                    // addContentView adds the layout on top of the existing content at full size,
                    // instead of replacing it.
                    addContentView(layout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    loadingView = findViewById(R.id.loadingView);
                }
                loadingView.setVisibility(View.VISIBLE);
            }
        };

        // On the main thread the runnable runs at once; from any other thread it is posted to the
        // UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            //位于主线程,直接更新UI
            showRunnable.run();
        } else {
            //不位于主线程,需要使用runOnUiThread
            runOnUiThread(showRunnable);
        }
    }

    //隐藏加载页
    private void hideLoading() {
        Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                View loadingView = findViewById(R.id.loadingView);
                // Does nothing if showLoading never added the view.
                if(loadingView!=null)
                    loadingView.setVisibility(View.GONE);
            }
        };
        //确保在主线程中更改UI
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            //位于主线程,直接更新UI
            hideRunnable.run();
        } else {
            //不位于主线程,需要使用runOnUiThread
            runOnUiThread(hideRunnable);
        }
    }

    //显示无广告提示
    private void showToast() {
        Toast.makeText(ZenmedorUnity.this, getString(R.string.toast_not_ad) , Toast.LENGTH_SHORT).show();
    }

    public void Login() {
        Log.i(TAG,"Login");
        // The SDK login call is made on the UI thread, whatever thread Login is called from.
        runOnUiThread(new Runnable() {
            public void run() {
                MixSDK.getInstance().Login(new LoginSDK.LoginResult() {
                    @Override
                    public void OnLoginFinish(String user_id, int reason, String reason_mes) {
                        // Any non-null user id counts as success, whatever reason code comes with
                        // it.
                        postLoginResult(user_id != null);
                    }
                });
            }
        });
    }

    public void Logout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Confirming logs out, finishes the activity and then ends the process; cancelling
                // only dismisses the dialog.
                final AlertDialog dialog = new AlertDialog.Builder(ZenmedorUnity.this).setTitle("提示").setMessage("确定注销并清除所有数据吗？").setPositiveButton("确认注销", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MixSDK.getInstance().Logout();
                        postLogoutResult(true);
                        finish();
                        // System.exit ends the whole process, Unity runtime included.
                        System.exit(0);//完全结束进程
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                dialog.show();
            }
        });
    }
}
