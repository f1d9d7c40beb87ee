package cache;

/**
 * Holder of the bank list loaded by the payment sheet.
 */
public class BankListCache {

    public static BankListCache instance;
}
