/*
 * Exercises the AAC and GSM encoders on fixed byte buffers, checking the returned byte counts and
 * the leading output bytes.
 */
package com.galdalio.broadcaster;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EncodersTest {
    @Test
    public void aacWritesConfigAndFrames() {
        AacEncoder aac = new AacEncoder(44100, 64000);
        byte[] out = new byte[2048];
        assertEquals(2, aac.getMPEG4AudioSpecificConfig(out));
        assertEquals(0x12, out[0]);
        assertEquals(0x08, out[1]);
        // Encoding only 100 input bytes writes nothing and returns 0.
        assertEquals(0, aac.encode(new byte[100], 0, 100, out));
        aac.encode(new byte[1948], 0, 1948, out);
        assertEquals((byte) 0xFF, out[0]);
        aac.close();
        // Calling close a second time must not throw.
        aac.close();
    }

    @Test
    public void gsmWritesWholeFrames() {
        GsmEncoder gsm = new GsmEncoder();
        // Encoding 700 input bytes returns exactly 66.
        assertEquals(66, gsm.encode(new byte[700], 0, 700, new byte[66]));
        gsm.close();
    }
}
