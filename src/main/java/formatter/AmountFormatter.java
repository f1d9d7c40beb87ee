package formatter;

/**
 * Joins a prefix and a value into the text that screens show or load: a currency symbol and an
 * amount, a mask and the last digits of an account, an asset host and a file path.
 */
public final class AmountFormatter {

    private AmountFormatter() {
    }

    public static String format(String currencySymbol, String amount) {
        return currencySymbol + amount;
    }

    public static String mask(String prefix, String value) {
        return prefix + value;
    }

    public static String formatUrl(String baseUrl, String path) {
        return baseUrl + path;
    }
}
