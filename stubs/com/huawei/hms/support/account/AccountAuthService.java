package com.huawei.hms.support.account;

import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for Huawei's account service (not rebuilt): the sign-in intent goes to the account
 * app, whose result intent carries the signed-in account's open id in EXTRA_OPEN_ID.
 */
public class AccountAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.action.SIGN_IN";
    public static final String EXTRA_OPEN_ID = "open_id";
    private static final String TAG = "AccountAuthService";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    /**
     * Only logs; unlike the real service, no account is signed out.
     */
    public void signOut() {
        Log.i(TAG, "signOut");
    }

    /** Null when the result carries no account. */
    public static AuthAccount parseAuthResult(Intent data) {
        String openId = data == null ? null : data.getStringExtra(EXTRA_OPEN_ID);
        return openId == null ? null : new AuthAccount(openId);
    }
}
