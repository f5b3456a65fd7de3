/*
 * Checks sign-in and sign-out through the game activity, resetting the SDK before each test and
 * saving consent at start. One test follows the sign-in intent to its answer and to the analytics
 * login event. Another feeds results with a foreign code, a cancel and a success to show that each
 * Login gets exactly one answer. The last checks that cancelling the logout dialog keeps the saved
 * data while the logout steps clear it.
 */
package com.zenmedor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.huawei.hms.support.account.AccountAuthService;
import com.zenmedor.TestSupport;
import com.zenmedor.common.CommonData;
import com.zenmedor.iaasdk.huawei.LoginSDK;
import com.zenmedor.mix.MixSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.GravityEngineHelper;
import unnamed.UserIdProvider;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The answer the account app would send: an intent carrying the open id open-42.
     */
    private static final Intent ACCOUNT = new Intent().putExtra(AccountAuthService.EXTRA_OPEN_ID, "open-42");

    @Before
    public void setUp() {
        TestSupport.resetSdk();
    }

    @Test
    public void loginThroughTheAccountAppGivesTheOpenId() {
        ZenmedorUnity activity = TestSupport.startGame(true);
        activity.Login();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AccountAuthService.ACTION_SIGN_IN, signIn.getAction());

        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, ACCOUNT);
        // LoginSDK hands this open id to GravityEngineHelper.login, and the test reads it back
        // from the openId field.
        assertEquals("open-42", GravityEngineHelper.openId);
        List<String> events = TestSupport.logs("GravityEngine");
        // The latest analytics event must be the login, keyed by the saved user id rather than by
        // the open id.
        assertTrue(events.get(events.size() - 1).startsWith("login [" + UserIdProvider.getUserId() + "]"));
    }

    @Test
    public void signInAnswersOnlyItsOwnRequest() {
        ZenmedorUnity activity = TestSupport.startGame(true);
        List<String> results = new ArrayList<>();
        LoginSDK.LoginResult loginResult = (userId, reason, message) -> results.add(userId + " " + reason);
        MixSDK.getInstance().Login(loginResult);
        // A foreign request code is ignored, and the listener stays waiting.
        activity.onActivityResult(LoginSDK.REQUEST_SIGN_IN + 1, Activity.RESULT_OK, ACCOUNT);
        // A cancel with no data gives a null id and LOGIN_CANCELLED, and clears the listener.
        activity.onActivityResult(LoginSDK.REQUEST_SIGN_IN, Activity.RESULT_CANCELED, null);
        MixSDK.getInstance().Login(loginResult);
        // A second Login is needed because the first answer cleared the listener; this one yields
        // open-42 with reason 0.
        activity.onActivityResult(LoginSDK.REQUEST_SIGN_IN, Activity.RESULT_OK, ACCOUNT);
        assertEquals(Arrays.asList("null " + LoginSDK.LOGIN_CANCELLED, "open-42 0"), results);
    }

    @Test
    public void logoutCancelKeepsTheDataAndConfirmClearsIt() {
        ZenmedorUnity activity = TestSupport.startGame(true);
        String userId = UserIdProvider.getUserId();
        activity.Logout();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling must close the dialog and leave consent saved.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertFalse(dialog.isShowing());
        assertTrue(CommonData.hasPrivacyAgree());

        // The confirm button ends the process with System.exit, so this calls what it calls before.
        MixSDK.getInstance().Logout();
        activity.finish();
        // Exactly one signOut call must appear under the AccountAuthService tag.
        assertEquals(Arrays.asList("signOut"), TestSupport.logs("AccountAuthService"));
        List<String> events = TestSupport.logs("GravityEngine");
        assertTrue(events.get(events.size() - 1).startsWith("logout"));
        assertFalse(CommonData.hasPrivacyAgree());
        // clear removed the stored user id, so UserIdProvider makes a new random one.
        assertNotEquals(userId, UserIdProvider.getUserId());
    }
}
