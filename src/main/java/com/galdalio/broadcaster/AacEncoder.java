/*
 * Wraps a native AAC encoder: a constructor passes sample rate, bit rate and ADTS choice to init,
 * encode turns a PCM slice into outAAC bytes, and close, also run by finalize, ends it.
 */
package com.galdalio.broadcaster;

import android.util.Log;

/**
 * An AAC encoder backed by native code.
 */
final class AacEncoder {
    private static final String LOGTAG = "AacEncoder";
    private long privData = 0;

    static {
        try {
            // Class.forName initializes NativeUtils before any native call here; a missing class
            // is only logged.
            Class.forName("com.galdalio.broadcaster.NativeUtils");
        } catch (ClassNotFoundException cnfe) {
            Log.w(LOGTAG, "ClassNotFoundException", cnfe);
        }
    }

    /**
     * Defaults to ADTS framing.
     */
    AacEncoder(int sampleRate, int bitRate) {
        init(sampleRate, bitRate, true);
    }

    AacEncoder(int sampleRate, int bitRate, boolean isADTS) {
        init(sampleRate, bitRate, isADTS);
    }

    final native void init(int sampleRate, int bitRate, boolean isADTS);

    final native int getMPEG4AudioSpecificConfig(byte[] bs);

    final native int encode(byte[] inPCM, int inPCMOffset, int inPCMLen, byte[] outAAC);

    final native void close();

    @Override
    protected void finalize() {
        close();
    }
}
