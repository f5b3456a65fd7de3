/*
 * Tests that LogcatHelper's logcat dump follows the activity when MixSDK.init is given true.
 * Resume starts the dumper and creates today's file in logDir, and pause stops it exactly
 * STOP_LOG_DELAY later. An uncreatable log folder must not hang startLogging, and startGame leaves
 * the dumper unset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenmedor.TestSupport;
import com.zenmedor.game.ZenmedorUnity;
import com.zenmedor.iaasdk.utils.LogUtil;
import com.zenmedor.mix.MixSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LogcatHelperTest {
    @Before
    public void setUp() {
        TestSupport.resetSdk();
    }

    @Test
    public void debugResumeStartsTheDumpAndPauseStopsItLater() {
        ActivityController<ZenmedorUnity> controller = Robolectric.buildActivity(ZenmedorUnity.class).create();
        // init runs after create but before start and resume, so the resume below is the one that
        // starts the dump.
        MixSDK.init(controller.get(), true);
        controller.start().resume();
        LogcatHelper logcatHelper = LogcatHelper.getInstance();
        assertNotNull(logcatHelper.logDumper);
        assertTrue(new File(logcatHelper.logDir, logcatHelper.getTodayDate() + ".txt").exists());

        controller.pause();
        // One millisecond short of STOP_LOG_DELAY the dumper is still set; the extra millisecond
        // below reaches the delay and the posted stop runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MixSDK.STOP_LOG_DELAY - 1));
        assertNotNull(logcatHelper.logDumper);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNull(logcatHelper.logDumper);

        // SDKLog writes "AD SDK Log == " plus the message under the given tag, and still does so
        // after the dump has stopped.
        LogUtil.SDKLog("Test", "shown");
        assertEquals("AD SDK Log == shown", TestSupport.logs("Test").get(0));
    }

    @Test
    public void anUnwritableLogFolderDoesNotHangTheStart() throws Exception {
        MixSDK.init(Robolectric.buildActivity(ZenmedorUnity.class).create().get(), true);
        LogcatHelper logcatHelper = LogcatHelper.getInstance();
        // A regular file as a path component means the folder below it can never be created.
        File regularFile = new File(logcatHelper.logDir, "regular");
        assertTrue(regularFile.createNewFile());
        logcatHelper.logDir = regularFile + File.separator + "log" + File.separator;

        // A daemon thread cannot keep the JVM alive if startLogging hangs; join waits at most 5000
        // ms, and the thread must have ended by then.
        Thread start = new Thread(logcatHelper::startLogging);
        start.setDaemon(true);
        start.start();
        start.join(5000);
        assertFalse(start.isAlive());
    }

    @Test
    public void releaseBuildDumpsNothing() {
        TestSupport.startGame(true);
        assertNull(LogcatHelper.getInstance().logDumper);
    }
}
