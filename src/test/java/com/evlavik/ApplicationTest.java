/*
 * Boots the full application context and checks that the seeded HK_PARAM dictionary entries can be
 * read by group and label.
 */
package com.evlavik;

import com.evlavik.biz.system.SystemDictDataBiz;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

@SpringBootTest
class ApplicationTest {

    @Autowired
    private SystemDictDataBiz systemDictDataBiz;

    @Test
    void startsAndReadsSeededSettings() {
        // The HK_HOST entry holds the platform address in its code field; an unknown label gives
        // null instead of an exception.
        assertEquals("127.0.0.1:18443", systemDictDataBiz.queryByCode("HK_PARAM", "HK_HOST").getCode());
        assertNull(systemDictDataBiz.queryByCode("HK_PARAM", "NO_SUCH_LABEL"));
    }
}
