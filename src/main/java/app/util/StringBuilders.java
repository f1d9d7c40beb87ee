package app.util;

/**
 * Starts a StringBuilder with the given text, for text built in one chain.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
