package payment;

import java.io.Serializable;

/**
 * What the host receives as the "paymentResponse" extra when a payment ends.
 */
public class PaymentResponseData implements Serializable {

    public String resCode;
    public String resDesc;
    public String elvevioTxnId;
    public String merchantId;
    public String merTxnId;
    public String txnAmt;
    public String bankName;
    public String bankCode;
    public boolean chargeAttempted;
    public boolean isNetBanking;
    public long txnDate;
    public long recurringPaymentRefId;
}
