/*
 * Four named states with no extra data; enums are already Serializable.
 */
package branotia;

import java.io.Serializable;

public enum PermissionState implements Serializable {
    DISABLED,
    ENABLED,
    NO_PERMISSION,
    UNKNOWN
}
