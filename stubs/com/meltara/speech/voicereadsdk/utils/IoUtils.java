// Stand-in for the voice-read SDK's IoUtils: closes quietly.
package com.meltara.speech.voicereadsdk.utils;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignore) {
        }
    }
}
