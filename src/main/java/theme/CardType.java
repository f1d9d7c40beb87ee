package theme;

import java.util.regex.Pattern;

/**
 * Card brands told apart by their number; the first matching pattern wins.
 */
public enum CardType {
    VISA("^4[0-9]{12}(?:[0-9]{3})?$"),
    MASTERCARD("^(5[1-5][0-9]{14}|2(2[2-9][1-9]|[3-6][0-9]{2}|7[01][0-9]|720)[0-9]{12})$"),
    RUPAY("^(60|65|81|82|508)[0-9]{11,14}$"),
    JCB("^35(2[89]|[3-8][0-9])[0-9]{12}$"),
    DINERS_CLUB("^3(?:0[0-5]|[68][0-9])[0-9]{11}$"),
    UNKNOWN(null);

    public final Pattern pattern;

    CardType(String regex) {
        pattern = regex == null ? null : Pattern.compile(regex);
    }
}
