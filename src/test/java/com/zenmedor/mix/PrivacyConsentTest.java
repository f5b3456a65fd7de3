/*
 * Robolectric tests of the first-start privacy consent dialog, which gates the start of the
 * analytics SDK (GravityEngineHelper.sdkInstance) and the ad loads run through AdManager.
 * TestSupport.startGame(false) leads to the dialog and startGame(true) to none. Agreeing starts
 * both services, a second agreement creates no new ad, and disagreeing leaves everything unset.
 */
package com.zenmedor.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.huawei.hms.ads.reward.RewardAd;
import com.zenmedor.TestSupport;
import com.zenmedor.common.CommonData;
import com.zenmedor.game.ZenmedorUnity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AdManager;
import unnamed.GravityEngineHelper;

@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {
    @Before
    public void setUp() {
        // GravityEngineHelper.sdkInstance and AdManager are static, so without this reset an
        // earlier test's started services would break the null checks below.
        TestSupport.resetSdk();
    }

    @Test
    public void firstStartAsksForConsentAndAgreeStartsTheServicesOnce() {
        ZenmedorUnity activity = TestSupport.startGame(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message.contains(CommonData.companyStr));
        assertTrue(message.contains(CommonData.companyCodeStr));
        assertEquals(CommonData.startIcon, shadowOf(dialog).getIconId());
        // Nothing that needs consent may run while the dialog is still open.
        assertNull(GravityEngineHelper.sdkInstance);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The stub ads answer their loads through handler.post on the main looper, so isLoaded is
        // false until this idle runs those tasks.
        TestSupport.idle();
        assertTrue(CommonData.hasPrivacyAgree());
        assertNotNull(GravityEngineHelper.sdkInstance);
        RewardAd rewardAd = AdManager.getInstance().getRewardAd();
        assertTrue(rewardAd.isLoaded());

        // A repeated agreement must not start the services again; seeing the same RewardAd
        // instance afterwards proves that no new reward ad replaced it.
        activity.ShowPrivacy();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertSame(rewardAd, AdManager.getInstance().getRewardAd());
    }

    @Test
    public void disagreeChangesNothing() {
        TestSupport.startGame(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertFalse(dialog.isShowing());
        assertFalse(CommonData.hasPrivacyAgree());
        assertNull(GravityEngineHelper.sdkInstance);
        assertNull(AdManager.getInstance().getRewardAd());
    }

    @Test
    public void savedConsentStartsTheServicesWithoutDialog() {
        TestSupport.startGame(true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(GravityEngineHelper.sdkInstance);
        // A loaded interstitial shows that the ad loads ran as well as the analytics start.
        assertTrue(AdManager.getInstance().getInterstitialAd().isLoaded());
    }
}
