/*
 * Starts a Huawei account sign-in with a fixed request code and keeps the caller's LoginResult
 * until an answer arrives. Only one LoginResult is held at a time, so a second login before the
 * answer replaces the first. When the activity passes the result on, a parsed account is handed to
 * GravityEngineHelper.login before the listener hears its open id. Otherwise the listener gets a
 * cancel or failure code.
 */
package com.zenmedor.iaasdk.huawei;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.support.account.AccountAuthService;
import com.huawei.hms.support.account.AuthAccount;

import unnamed.GravityEngineHelper;

/**
 * Huawei account sign-in: the account app answers the sign-in intent through onActivityResult.
 */
public class LoginSDK {
    /**
     * The request code that onActivityResult matches; a result with any other code is ignored.
     */
    public static final int REQUEST_SIGN_IN = 8888;
    public static final int LOGIN_CANCELLED = 1;
    public static final int LOGIN_FAILED = 2;

    public interface LoginResult {
        /**
         * A reason of 0 comes with the open id and "success"; LOGIN_CANCELLED or LOGIN_FAILED come
         * with a null user id.
         */
        void OnLoginFinish(String user_id, int reason, String reason_mes);
    }

    private final AccountAuthService authService = new AccountAuthService();
    private LoginResult loginResult;

    public void login(Activity activity, LoginResult loginResult) {
        this.loginResult = loginResult;
        activity.startActivityForResult(authService.getSignInIntent(), REQUEST_SIGN_IN);
    }

    /**
     * Answers the waiting sign-in once; results for other requests are left alone.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SIGN_IN || loginResult == null) {
            return;
        }
        // The field is cleared before the callback runs, so a repeated or late result for this
        // code finds nothing waiting and is dropped.
        LoginResult result = loginResult;
        loginResult = null;
        AuthAccount account = AccountAuthService.parseAuthResult(data);
        if (account != null) {
            GravityEngineHelper.login(account.getOpenId());
            result.OnLoginFinish(account.getOpenId(), 0, "success");
        } else if (resultCode == Activity.RESULT_CANCELED) {
            result.OnLoginFinish(null, LOGIN_CANCELLED, "sign-in cancelled");
        } else {
            result.OnLoginFinish(null, LOGIN_FAILED, "sign-in failed");
        }
    }

    public void logout() {
        authService.signOut();
    }
}
