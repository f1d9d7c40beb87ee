/*
 * Holds only a static block that builds a prefixed logger tag.
 */
package work.runtime;

import androidx.work.Logger;

public final class WorkProgressTag {
    static {
        Logger.tagWithPrefix("WorkProgressUpdater");
    }
}
