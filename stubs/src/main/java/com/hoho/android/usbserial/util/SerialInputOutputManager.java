// Stand-in for usb-serial-for-android's SerialInputOutputManager; the app runs its own read/write
// loop and only reads the DEBUG switch that turns on per-transfer logging.
package com.hoho.android.usbserial.util;

public class SerialInputOutputManager {
    public static boolean DEBUG = false;
}
