/*
 * Puts the SDK into a known state before each test and reads back what it logged. resetSdk sets
 * each singleton to null so the next getInstance builds a fresh one, sets a default for the
 * versioncheck remote config key and clears the captured log. startGame saves or clears consent,
 * takes the activity through its full start and then drains the main looper.
 */
package com.zenmedor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.agconnect.remoteconfig.AGConnectConfig;
import com.zenmedor.common.CommonData;
import com.zenmedor.game.ZenmedorUnity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AdManager;
import unnamed.AdShowManager;
import unnamed.GravityEngineHelper;
import unnamed.LogcatHelper;

/** Shared steps of the tests: the SDK's statics outlive a test under Robolectric. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void resetSdk() {
        AdManager.instance = null;
        AdShowManager.instance = null;
        GravityEngineHelper.sdkInstance = null;
        LogcatHelper.instance = null;
        AGConnectConfig.getInstance().applyDefault(Collections.singletonMap("versioncheck", ""));
        ShadowLog.clear();
    }

    /** Starts the game as Android does; with consent saved the services start at once. */
    public static ZenmedorUnity startGame(boolean privacyAgreed) {
        // Written before the activity is built, so that its start sees this consent value.
        CommonData.setPrivacyAgree(privacyAgreed);
        ZenmedorUnity activity = Robolectric.buildActivity(ZenmedorUnity.class).setup().get();
        // Drains the main looper so that work posted during start has run before the test looks.
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Keeps only the messages, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
