package util;

import android.os.Build;

public class Strings {
    /** Device, model, maker and SDK level of the device the app runs on. */
    public static final String DEVICE_INFO =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    public static long usToMs(long us) {
        return us / 1000;
    }
}
