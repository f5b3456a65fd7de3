/*
 * Checks that analytics log nothing before the services start. It also checks that starting the
 * game with consent saved sets up the engine with the configured app id, initializes the helper
 * and reports the reward ad load with the channel as placement.
 */
package com.zenmedor.mix;

import static org.junit.Assert.assertTrue;

import com.zenmedor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.AdType;
import unnamed.GravityEngineHelper;

@RunWith(RobolectricTestRunner.class)
public class GravityAnalyticsTest {
    @Before
    public void setUp() {
        TestSupport.resetSdk();
    }

    @Test
    public void serviceStartInitializesAnalyticsAndReportsAdLoads() {
        // A tracking call made before init must leave no GravityEngine log line.
        GravityEngineHelper.trackAdShow(AdType.AdFormat.Reward, "huawei");
        assertTrue(TestSupport.logs("GravityEngine").isEmpty());

        TestSupport.startGame(true);
        List<String> events = TestSupport.logs("GravityEngine");
        // The first event must be the setup call, carrying the app id that AppStartTest reads from
        // config.
        assertTrue(events.get(0), events.get(0).startsWith("setupAndStart [104467291, NORMAL, true]"));
        assertTrue(TestSupport.logs("GravityEngineHelper").contains("AD SDK Log == initialize success"));
        assertTrue(events.toString(), events.contains(
                "ad_load [self, huawei, ad_source_id, reward, huawei] super={\"key1\":\"super value1\"} id=null"));
    }
}
