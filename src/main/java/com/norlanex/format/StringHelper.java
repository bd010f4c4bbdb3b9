package com.norlanex.format;

import java.io.InputStream;

/**
 * TextUtils2.readStream under the name the web view screens call.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static String getExtractStream(InputStream stream) {
        return TextUtils2.readStream(stream);
    }
}
