package stringutil;

/**
 * Joins text for the payment's bread crumb.
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static String append(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }
}
