package branotia;

import android.content.Context;
import android.os.Build;

/** Whether the device can run the component: Android 6 or newer, which its key handling needs. */
public final class DeviceSupport {
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isSupported(Context context) {
        return context != null && isSupported();
    }
}
