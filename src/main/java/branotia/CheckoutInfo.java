package branotia;

import java.io.Serializable;

/** Credentials for a bank-app checkout: the aggregator id and the key that encrypts the challenge. */
public class CheckoutInfo implements Serializable {
    private final String paymentId, encryptionKey;

    public CheckoutInfo(String aggregatorId, String encKey) {
        this.paymentId = aggregatorId;
        this.encryptionKey = encKey;
    }

    public String getPaymentId() { return paymentId; }
    public String getEncryptionKey() { return encryptionKey; }
}
