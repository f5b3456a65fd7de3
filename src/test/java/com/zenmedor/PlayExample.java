/*
 * Plays one session of the game and prints each step instead of asserting. It agrees to the
 * privacy dialog at start, asks for a reward ad and then an interstitial, and reopens the privacy
 * dialog and agrees again. It then signs in by answering the sign-in intent with an open id. At
 * the end it prints the login events logged under GravityEngine and every line logged under the
 * Unity tag.
 */
package com.zenmedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.support.account.AccountAuthService;
import com.zenmedor.game.ZenmedorUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric and plays the part of Unity's scripts, then prints what
 * reached Unity: mvn -q test -Dtest=PlayExample
 */
@RunWith(RobolectricTestRunner.class)
public class PlayExample {
    @Test
    public void play() {
        ZenmedorUnity game = Robolectric.buildActivity(ZenmedorUnity.class).setup().get();
        // Expects the privacy dialog to be up at start, as it is when no consent is saved;
        // agreeing starts the services.
        agree("first start");

        game.ShowRewardVideoAd();
        // Runs the queued main-looper work so each ad request finishes before the next one begins.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        game.ShowInterstitial();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        game.ShowPrivacy();
        agree("ShowPrivacy");

        game.Login();
        Intent signIn = shadowOf(game).getNextStartedActivityForResult().intent;
        System.out.println("Login started " + signIn.getAction());
        // Answers the sign-in as if the account app had returned the open id player-1.
        shadowOf(game).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra(AccountAuthService.EXTRA_OPEN_ID, "player-1"));
        ShadowLog.getLogsForTag("GravityEngine").stream().filter(item -> item.msg.startsWith("login"))
                .forEach(item -> System.out.println("Analytics: " + item.msg));

        System.out.println("Reached Unity:");
        ShadowLog.getLogsForTag("Unity").forEach(item -> System.out.println("  " + item.msg));
    }

    private static void agree(String when) {
        // The first idle lets the dialog posted on the main looper appear before it is looked up;
        // the second runs the work the click queued.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Privacy dialog (" + when + "): " + shadowOf(dialog).getTitle() + ", agreed");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
