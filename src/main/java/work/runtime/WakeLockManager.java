/*
 * Creates WorkManager wake locks and records each one with its tag in a shared weak map.
 */
package work.runtime;

import android.content.Context;
import android.os.PowerManager;

import java.util.WeakHashMap;

import androidx.work.Logger;

public final class WakeLockManager{
    public static final String TAG = Logger.tagWithPrefix("WakeLocks");
    /**
     * Weak keys let a wake lock drop out of the map once nothing else refers to it; WeakHashMap is
     * not thread-safe, so every write is made under its own lock.
     */
    public static final WeakHashMap<PowerManager.WakeLock, String> wakeLocks = new WeakHashMap<PowerManager.WakeLock, String>();

    public static PowerManager.WakeLock createWakeLock(Context context, String tag) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        StringBuilder builder = new StringBuilder();
        builder.append("WorkManager: ");
        builder.append(tag);
        String lockTag = builder.toString();
        // Level 1 is PowerManager.PARTIAL_WAKE_LOCK, and the tag is prefixed with "WorkManager: ".
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(1, lockTag);
        synchronized (wakeLocks) {
            wakeLocks.put(wakeLock, lockTag);
            return wakeLock;
        }
    }
}
