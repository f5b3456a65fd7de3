/*
 * Checks that application start fills CommonData and the static config from the test manifest. It
 * also checks that CommonData.getContext throws once the application context has been set to null.
 */
package com.zenmedor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.robolectric.RuntimeEnvironment;

import com.zenmedor.common.CommonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdIds;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationStartReadsTheManifestIntoTheConfig() {
        // assertSame checks identity: the stored context must be the Robolectric application
        // object itself.
        assertSame(RuntimeEnvironment.getApplication(), CommonData.getContext());
        assertEquals("huawei", AppConfig.channel);
        assertEquals("104467291", AppConfig.appId);
        assertEquals(true, AppConfig.screenOrientation);
        assertEquals("interstitial_slot", AdIds.insertId);
        assertEquals("native_slot", AdIds.nativeId2);
        assertEquals(R.mipmap.ic_launcher, CommonData.startIcon);
        assertEquals("著作权登记号：0000SR0000000", CommonData.companyCodeStr);
    }

    @Test
    public void contextBeforeInitFails() {
        CommonData.InitApplicationContext(null);
        assertThrows(RuntimeException.class, CommonData::getContext);
    }
}
