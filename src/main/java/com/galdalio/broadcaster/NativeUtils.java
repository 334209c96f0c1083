/*
 * Loads the native library "broadcaster" once, when this class is first initialized.
 */
package com.galdalio.broadcaster;

final class NativeUtils {
    static {
        System.loadLibrary("broadcaster");
    }
}
