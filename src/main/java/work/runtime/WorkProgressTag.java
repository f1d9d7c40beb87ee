package work.runtime;

import core.Logger;

/**
 * No members; loading the class only builds a log tag.
 */
public final class WorkProgressTag {
    static {
        Logger.tagWithPrefix("WorkProgressUpdater");
    }
}
