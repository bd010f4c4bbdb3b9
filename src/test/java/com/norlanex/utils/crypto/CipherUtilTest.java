package com.norlanex.utils.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What the preferences store encrypted reads back only with the same key and unaltered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CipherUtilTest {

    @Test
    public void encryptedTextReadsBackWithTheSameKey() {
        String json = "{\"access_token\":\"abc\",\"refresh_token\":\"def\"}";
        String stored = CipherUtil.encrypt("device-1", json);

        assertNotEquals(json, stored);
        assertEquals(json, CipherUtil.decrypt("device-1", stored));
        assertNull(CipherUtil.decrypt("device-2", stored));
        assertNull(CipherUtil.decrypt("device-1", null));

        // A text altered while stored reads as nothing, not as other plain text.
        byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
        bytes[0] ^= 1;
        assertNull(CipherUtil.decrypt("device-1", Base64.encodeToString(bytes, Base64.NO_WRAP)));
    }
}
