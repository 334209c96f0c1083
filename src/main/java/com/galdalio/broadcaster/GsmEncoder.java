/*
 * Wraps a native GSM encoder: the constructor calls init, encode writes GSM bytes from a PCM slice
 * into outGsm, and close, also run by finalize, ends it.
 */
package com.galdalio.broadcaster;

import android.util.Log;

/**
 * A GSM audio encoder backed by native code.
 */
final class GsmEncoder {
    private static final String LOGTAG = "GsmEncoder";
    private long privData = 0;

    static {
        try {
            // Initializes NativeUtils first; a missing class is only logged.
            Class.forName("com.galdalio.broadcaster.NativeUtils");
        } catch (ClassNotFoundException cnfe) {
            Log.w(LOGTAG, "ClassNotFoundException", cnfe);
        }
    }

    GsmEncoder() {
        init();
    }

    final native void init();

    final native int encode(byte[] inPCM, int inPCMOffset, int inPCMLen, byte[] outGsm);

    final native void close();

    @Override
    protected void finalize() {
        close();
    }
}
