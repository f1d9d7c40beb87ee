/*
 * Defines four action kinds, each with a fixed integer code, and fills two lookup maps when the
 * class loads so a code maps to its constant and back; codes 0 to 3 are distinct, so each map
 * holds one entry per constant.
 */
package branotia;

import java.util.HashMap;
import java.util.Map;

public enum ActionCode {
    MINKASU_AUTH(0),
    BANK_LOGIN_MINKASU_ENABLED(1),
    BANK_LOGIN_MINKASU_DISABLED(2),
    BANK_AUTH(3);

    public final int actionCode;

    ActionCode(int code) {
        this.actionCode = code;
    }

    public static final Map<Integer, ActionCode> map = new HashMap<>();
    public static final Map<ActionCode, Integer> mapStr = new HashMap<>();

    static {
        for(ActionCode code: ActionCode.values()) {
            map.put(code.actionCode, code);
            mapStr.put(code, code.actionCode);
        }
    }

    public int getActionCode() {
        return actionCode;
    }
}
