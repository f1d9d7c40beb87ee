/*
 * Serializable holder of payee, bank, card and transaction fields, all public and mostly plain
 * strings and flags. Two setters store a card or account number as the prefix " XX " followed by
 * its last four characters.
 */
package app.model;

import app.util.StringBuilders;

import android.text.TextUtils;

import java.io.Serializable;

public final class PaymentInfo implements Serializable {
    public  String  accountHolder;
    public  String  payeeName;
    public  String  payeeAddress;
    public  String  maskedAccountNumber;
    public  String  ifscCode;
    public  String  bankName;
    public  String  branchName;
    public  String  bankCode;
    public  String  dateText;
    public  String  timeText;
    public  String  txnReference;
    public  String  statusText;
    public  String  remarks;
    public  String  maskedCardNumber;
    public  String  upiId;
    public  boolean isRefundable;
    public  String  payerName;
    public  boolean isVerified;
    public  boolean isEnabled;
    public  int     amountLength;
    public  boolean isPrimary;
    public  boolean hasCardFlag;
    public  boolean isSuccess;
    public  boolean isCardPayment;

    public PaymentInfo() {
    }

    public PaymentInfo(final String accountHolder) {
        this.accountHolder = accountHolder;
        this.isEnabled = false;
    }

    public void setMaskedCardNumber(final String cardNumber) {
        // Null or empty input is stored unchanged.
        if (cardNumber == null || cardNumber.isEmpty()) {
            this.maskedCardNumber = cardNumber;
            return;
        }
        // Non-empty input needs at least four characters, since substring starts at length minus
        // four; for example "4111222233334444" becomes " XX 4444".
        this.maskedCardNumber = StringBuilders.of(" XX ").append(cardNumber.substring(cardNumber.length() - 4, cardNumber.length())).toString();
    }

    public void setMaskedAccountNumber(final String accountNumber) {
        // Unlike the card setter, numbers of four characters or fewer are kept whole: "1234" stays
        // "1234", while "9876543210" becomes " XX 3210".
        if (TextUtils.isEmpty(accountNumber) || accountNumber.length() <= 4) {
            this.maskedAccountNumber = accountNumber;
            return;
        }
        this.maskedAccountNumber = StringBuilders.of(" XX ").append(accountNumber.substring(accountNumber.length() - 4, accountNumber.length())).toString();
    }
}
