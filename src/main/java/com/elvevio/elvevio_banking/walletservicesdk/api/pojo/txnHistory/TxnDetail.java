/*
 * Holds one transaction's details as plain strings. An instance is built with a date, a
 * description, an amount and a type, and the other fields are filled in one by one through
 * setters. Each of the 34 fields has a getter and a setter that return or replace it directly,
 * with no parsing, checks or links between fields. The class is Serializable, and because every
 * field is a String, the whole object can be written by Java serialization.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory;

import java.io.Serializable;

/**
 * No no-arg constructor exists, because the four-argument one is declared, so code that creates
 * instances reflectively through a no-arg constructor cannot create one here. Every field except
 * the four passed in starts as null.
 */
public class TxnDetail implements Serializable {
    private String eventId;
    private String currencyHtmlCode;
    private String stan;
    private String action;
    /**
     * Amounts and balances are kept as text, so nothing here checks that they hold a number;
     * setDepositAmount("abc") is stored as given.
     */
    private String depositAmount;
    private String category;
    private String amount;
    private String txnStatus;
    private String rrn;
    private String withdrawalAmount;
    private String merchantName;
    private String currencyUnicode;
    private String reversal;
    /**
     * txnId and transactionId are separate fields: setting one leaves the other as it was, so a
     * reader must know which one the data filled.
     */
    private String txnId;
    /**
     * isMerchantTxn and reversal are strings rather than booleans, so any text, including null,
     * can be stored in them.
     */
    private String isMerchantTxn;
    private String narration;
    private String transactionCategory;
    private String transactionDate;
    private String transactionDesc;
    private String transactionId;
    private String closingBalance;
    private String openingBalance;
    /**
     * date, txnDate and transactionDate are three independent fields; the constructor fills only
     * date.
     */
    private String date;
    private String desc;
    /**
     * Each formatted field is stored apart from its raw value and never derived from it: after
     * setDepositAmount("100"), depositAmountFormatted is still null unless
     * setDepositAmountFormatted is also called.
     */
    private String depositAmountFormatted;
    private String closingBalanceFormatted;
    private String withdrawalAmountFormatted;
    private String txnType;
    private String openingBalanceFormatted;
    private String txnDate;
    private String txnDesc;
    private String transactionStatus;
    private String txnRefNumber;
    private String txnFlow;

    /**
     * Assigns date, desc, amount and txnType exactly as passed, null included; for example, new
     * TxnDetail(d, s, "50", t) leaves txnId and both balances null.
     */
    public TxnDetail(String date, String desc, String amount, String txnType) {
        this.date = date;
        this.desc = desc;
        this.amount = amount;
        this.txnType = txnType;
    }

    public String getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    public String getCategory() {
        return category;
    }

    public String getClosingBalance() {
        return closingBalance;
    }

    public String getClosingBalanceFormatted() {
        return closingBalanceFormatted;
    }

    public String getCurrencyHtmlCode() {
        return currencyHtmlCode;
    }

    public String getCurrencyUnicode() {
        return currencyUnicode;
    }

    public String getDate() {
        return date;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getDepositAmountFormatted() {
        return depositAmountFormatted;
    }

    public String getDesc() {
        return desc;
    }

    public String getEventId() {
        return eventId;
    }

    public String getIsMerchantTxn() {
        return isMerchantTxn;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getNarration() {
        return narration;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public String getOpeningBalanceFormatted() {
        return openingBalanceFormatted;
    }

    public String getReversal() {
        return reversal;
    }

    public String getRrn() {
        return rrn;
    }

    public String getStan() {
        return stan;
    }

    public String getTransactionCategory() {
        return transactionCategory;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionDesc() {
        return transactionDesc;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public String getTxnDesc() {
        return txnDesc;
    }

    public String getTxnFlow() {
        return txnFlow;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getTxnRefNumber() {
        return txnRefNumber;
    }

    public String getTxnStatus() {
        return txnStatus;
    }

    public String getTxnType() {
        return txnType;
    }

    public String getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public String getWithdrawalAmountFormatted() {
        return withdrawalAmountFormatted;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Replaces the amount set by the constructor; there is no check that it agrees with
     * depositAmount or withdrawalAmount.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClosingBalance(String closingBalance) {
        this.closingBalance = closingBalance;
    }

    public void setClosingBalanceFormatted(String closingBalanceFormatted) {
        this.closingBalanceFormatted = closingBalanceFormatted;
    }

    public void setCurrencyHtmlCode(String currencyHtmlCode) {
        this.currencyHtmlCode = currencyHtmlCode;
    }

    public void setCurrencyUnicode(String currencyUnicode) {
        this.currencyUnicode = currencyUnicode;
    }

    /**
     * Overwrites the date passed to the constructor and does not touch txnDate or transactionDate.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setDepositAmountFormatted(String depositAmountFormatted) {
        this.depositAmountFormatted = depositAmountFormatted;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setIsMerchantTxn(String isMerchantTxn) {
        this.isMerchantTxn = isMerchantTxn;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    /**
     * Opening and closing balances are set separately, so nothing ensures that closing equals
     * opening plus deposit minus withdrawal.
     */
    public void setOpeningBalance(String openingBalance) {
        this.openingBalance = openingBalance;
    }

    public void setOpeningBalanceFormatted(String openingBalanceFormatted) {
        this.openingBalanceFormatted = openingBalanceFormatted;
    }

    public void setReversal(String reversal) {
        this.reversal = reversal;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public void setTransactionCategory(String transactionCategory) {
        this.transactionCategory = transactionCategory;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionDesc(String transactionDesc) {
        this.transactionDesc = transactionDesc;
    }

    /**
     * Sets only transactionId; txnId and txnRefNumber keep their values.
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }

    public void setTxnDesc(String txnDesc) {
        this.txnDesc = txnDesc;
    }

    public void setTxnFlow(String txnFlow) {
        this.txnFlow = txnFlow;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setTxnRefNumber(String txnRefNumber) {
        this.txnRefNumber = txnRefNumber;
    }

    public void setTxnStatus(String txnStatus) {
        this.txnStatus = txnStatus;
    }

    /**
     * Replaces the type passed to the constructor; txnFlow is a separate field and does not change
     * with it.
     */
    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public void setWithdrawalAmount(String withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
    }

    /**
     * Stores the display text as given, without reformatting it or checking it against
     * withdrawalAmount.
     */
    public void setWithdrawalAmountFormatted(String withdrawalAmountFormatted) {
        this.withdrawalAmountFormatted = withdrawalAmountFormatted;
    }
}
