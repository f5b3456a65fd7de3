/*
 * Tests UpdateChecker against the "versioncheck" JSON read from the remote config stub, with the
 * fields url, versionCode, forceVersionList and versionList. getVersionCheckResult gives 0, 1 or
 * 2. A result of 2 matches a dialog that cannot be cancelled and has no negative button, and 1
 * matches a dialog that can be cancelled. The positive button opens the Huawei app market for url
 * "huawei" and otherwise views the given URL.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.huawei.agconnect.remoteconfig.AGConnectConfig;
import com.zenmedor.TestSupport;
import com.zenmedor.game.ZenmedorUnity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    @Before
    public void setUp() {
        TestSupport.resetSdk();
    }

    /**
     * Set by startWithVersionCheck so that tests can read the intents this activity started.
     */
    private ZenmedorUnity activity;

    private AlertDialog startWithVersionCheck(String json) throws InterruptedException {
        // The config stub is a static map and putAll overwrites this key, so each test's JSON
        // replaces the last one; it must be set before startGame, where the check reads it.
        AGConnectConfig.getInstance().applyDefault(Collections.singletonMap("versioncheck", json));
        activity = TestSupport.startGame(true);
        // Sleeps between idles give work outside the main looper time to finish; the wait is at
        // most 300 rounds of 10 ms, and the method returns null if no dialog appears.
        for (int i = 0; i < 300 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(10);
            TestSupport.idle();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void forcedUpdateHasNoCancelAndOpensTheHuaweiStore() throws InterruptedException {
        // versionCode 3 with 1 in forceVersionList is the forced case, result 2.
        AlertDialog dialog = startWithVersionCheck(
                "{\"url\":\"huawei\",\"versionCode\":3,\"forceVersionList\":[{\"versioncode\":1}],\"versionList\":[]}");
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // For url "huawei" the market's detail intent carries the package name as an extra instead
        // of a web link.
        assertEquals("com.huawei.appmarket.intent.action.AppDetail", intent.getAction());
        assertEquals("com.midouyou.scyzq.huawei", intent.getStringExtra("APP_PACKAGENAME"));
    }

    @Test
    public void optionalUpdateCanBeCancelledOrOpensTheGivenUrl() throws InterruptedException {
        AlertDialog dialog = startWithVersionCheck(
                "{\"url\":\"https://example.com/app\",\"versionCode\":3,\"forceVersionList\":[],\"versionList\":[{\"versioncode\":1}]}");
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Any other url is opened with ACTION_VIEW, with the url as the intent's data.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/app", intent.getDataString());
    }

    @Test
    public void versionCheckResults() {
        Context context = RuntimeEnvironment.getApplication();
        // With these lists, versionCode 1 gives 0 and versionCode 2 gives 1.
        String lists = ",\"forceVersionList\":[{\"versioncode\":0}],\"versionList\":[{\"versioncode\":1}]}";
        assertEquals(0, UpdateChecker.getVersionCheckResult(context, "{\"url\":\"huawei\",\"versionCode\":1" + lists));
        assertEquals(1, UpdateChecker.getVersionCheckResult(context, "{\"url\":\"huawei\",\"versionCode\":2" + lists));
        assertEquals(2, UpdateChecker.getVersionCheckResult(context,
                "{\"url\":\"huawei\",\"versionCode\":2,\"forceVersionList\":[{\"versioncode\":1}],\"versionList\":[]}"));
        assertEquals(0, UpdateChecker.getVersionCheckResult(context,
                "{\"url\":\"huawei\",\"versionCode\":2,\"forceVersionList\":[],\"versionList\":[{\"versioncode\":5}]}"));
        assertEquals(1, UpdateChecker.getVersionCheckResult(context,
                "{\"url\":\"huawei\",\"versionCode\":2,\"versionList\":[{\"versioncode\":1}]}"));
        // Text that is not JSON gives 0 rather than an exception.
        assertEquals(0, UpdateChecker.getVersionCheckResult(context, "not json"));
    }
}
