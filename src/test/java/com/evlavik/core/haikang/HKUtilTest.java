/*
 * Checks HKUtil's event subscription, preview URL and timestamp helpers against the HK platform
 * configured at start-up.
 */
package com.evlavik.core.haikang;

import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

import java.time.OffsetDateTime;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest
class HKUtilTest {

    @Test
    void subscribesAndCancelsAnEventType() {
        // A random type from 100000 to 199999, with its own callback URL, lets the query show the
        // subscription appear and then vanish.
        int type = 100000 + (int) (Math.random() * 100000);
        String dest = "https://127.0.0.1:8080/hk/event/" + type;
        assertEquals("0", HKUtil.event(type, dest).getString("code"));
        assertTrue(HKUtil.eventQuery().toJSONString().contains(dest));
        JSONObject cancelled = HKUtil.eventCancle(type);
        assertEquals("0", cancelled.getString("code"));
        assertFalse(HKUtil.eventQuery().toJSONString().contains(dest));
    }

    @Test
    void previewUrlTakesTheProtocolAsked() {
        // Asking for the rtmp protocol must give a URL with the rtmp scheme.
        assertTrue(HKUtil.previewURLs("cam0001", 0, "rtmp", 1, "", "ps").getJSONObject("data").getString("url").startsWith("rtmp://"));
    }

    @Test
    void playbackTimesCarryTheirOffset() {
        Date date = new Date();
        // Parsing the string back must give the same instant, so it has to carry both the zone
        // offset and the Date's milliseconds.
        assertEquals(date.toInstant(), OffsetDateTime.parse(HKUtil.getISO8601Timestamp(date)).toInstant());
    }
}
