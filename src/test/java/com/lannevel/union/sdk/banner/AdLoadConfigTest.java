/*
 * Checks that AdLoadConfig.create gives each config its own counters and a retry limit of one, and
 * that it keeps the preload flag, the AdInfo instance and the slot id it was given.
 */
package com.lannevel.union.sdk.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lannevel.union.sdk.model.AdInfo;

import org.junit.Test;

public class AdLoadConfigTest {

    @Test
    public void eachConfigGetsFreshCountersAndOneRetry() {
        AdInfo info = new AdInfo();
        AdLoadConfig first = AdLoadConfig.create(true, null, null, info, "slot-1");
        first.showCount.incrementAndGet();
        AdLoadConfig second = AdLoadConfig.create(false, null, null, info, "slot-2");
        // Bumping the first config's show count must leave the second at 0, which shows the
        // counters are not shared between configs.
        assertEquals(0, second.showCount.get());
        assertNotSame(first.loadCount, second.loadCount);
        assertEquals(1, second.maxRetry);
        assertTrue(first.preload);
        assertSame(info, second.adInfo);
        assertEquals("slot-2", second.slotId);
    }
}
