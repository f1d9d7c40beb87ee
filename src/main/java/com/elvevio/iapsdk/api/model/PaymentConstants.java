/*
 * Groups payment settings: the PgImpl enum with two choices, a result code, payment-type strings,
 * and two mutable static flags shared by all code in the process. The private constructor blocks
 * instances, so everything is reached statically.
 */
package com.elvevio.iapsdk.api.model;

public class PaymentConstants {


    public enum PgImpl {
        SDK,
        Redirection
    }

    public final static int SDK_NETBANK_RESULT_CODE = 1211;
    /**
     * Plain public static field, so it can be written directly or through setTxnInitProcess, and
     * both paths change the same value.
     */
    public static boolean txnInitProcess = false;
    /**
     * Has no accessor, so it is read and written only as a field; it starts false.
     */
    public static boolean txnPaymentModeProcess = false;

    public static final String PAYMENT_TYPE_NONE = "none";
    /**
     * Values differ in form, "V" against lowercase words and "*" for all, so compare against these
     * exact constants rather than derived or case-changed strings.
     */
    public static final String PAYMENT_TYPE_VISA_CARD = "V";
    public static final String PAYMENT_TYPE_MASTER_CARD = "mastercard";
    public static final String PAYMENT_TYPE_RUPAY_CARD = "rupay";
    public static final String PAYMENT_TYPE_JCB_CARD = "jcb";
    public static final String PAYMENT_TYPE_DINERS_CARD = "diners";
    public static final String PAYMENT_TYPE_CASHBACK_CARD = "cashback";
    public static final String PAYMENT_TYPE_UPI = "upi";
    public static final String PAYMENT_TYPE_ALL = "*";
    public static final String PAYMENT_TYPE_WALLET_CARD = "wallet";

    private PaymentConstants() {
    }

    public static boolean isTxnInitProcess() {
        return txnInitProcess;
    }

    public static void setTxnInitProcess(boolean txnInitProcess) {
        PaymentConstants.txnInitProcess = txnInitProcess;
    }
}
