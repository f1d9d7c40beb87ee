/*
 * Lists the supported hash algorithms, each with a digest name and an integer code. A static block
 * fills two lookup maps after the constants exist, so getValueForCode can turn a code back into
 * the name.
 */
package branotia;

import java.util.HashMap;
import java.util.Map;

public enum HashAlgorithm {
    SHA_256("SHA-256", 1);

    public static final Map<Integer, String> map = new HashMap<>();

    public final String value;
    public final int code;

    public static final Map<HashAlgorithm, Integer> mapStr = new HashMap<>();
    static {
        HashAlgorithm[] vals = HashAlgorithm.values();
        for (HashAlgorithm val : vals) {
            map.put(val.code, val.value);
        }

        HashAlgorithm[] constants = HashAlgorithm.values();
        for (HashAlgorithm constant : constants) {
            mapStr.put(constant, constant.code);
        }
    }

    HashAlgorithm(String val, int code) {
        this.value = val;
        this.code = code;
    }

    /**
     * For example, code 1 gives "SHA-256"; any code with no constant gives null.
     */
    public static String getValueForCode(int code) {
        return map.get(code);
    }
}
