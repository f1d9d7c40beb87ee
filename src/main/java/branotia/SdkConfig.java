package branotia;

import java.util.Locale;

/** Process-wide defaults for amounts: the currency and the locale they are written in. */
public final class SdkConfig {
    public static CurrencyCode currency = CurrencyCode.INR;
    public static Locale locale = new Locale("en", "IN");

    private SdkConfig() {
    }
}
