package branotia;

/** ISO 4217 currencies by alpha code, with the numeric code the server takes. */
public enum CurrencyCode {
    INR(356), USD(840), EUR(978), GBP(826), AED(784), SGD(702);

    private final int code;

    CurrencyCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** null for a code with no constant. */
    public static CurrencyCode fromCode(int code) {
        for (CurrencyCode c : values())
            if (c.code == code) return c;
        return null;
    }
}
