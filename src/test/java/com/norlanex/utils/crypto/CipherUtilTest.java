package com.norlanex.utils.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What the preferences store encrypted reads back with the same key, and only with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CipherUtilTest {

    @Test
    public void encryptedTextReadsBackWithTheSameKey() {
        String json = "{\"access_token\":\"abc\",\"refresh_token\":\"def\"}";
        String stored = CipherUtil.encrypt("device-1", json);

        assertNotEquals(json, stored);
        assertEquals(json, CipherUtil.decrypt("device-1", stored));
        assertNotEquals(json, CipherUtil.decrypt("device-2", stored));
        assertNull(CipherUtil.decrypt("device-1", null));
    }
}
