/*
 * Holds one transaction entry as a mutable, serializable bean whose getters and setters read and
 * write private fields with no validation, conversion or defaulting. Payee, payer and beneficiary
 * details, display hints such as colours and an icon link, and the transaction's status and
 * reference sit side by side. Any object field stays null until its setter runs.
 */
package elvevio.core.sdk.appstart.pojo;

import java.io.Serializable;

public class RecentTxnsListData implements Serializable {
    /**
     * Stored as a double, so decimal amounts can carry binary rounding error; a new instance reads
     * 0.0 until setAmount runs.
     */
    private double amount;
    private String txnCategory;
    private String beneficiaryAccountNumber;
    /**
     * Both setBeneficiaryMaskedAccountNumber and setBenificiaryMaskedAccountNumber write this
     * field, and both matching getters read it, so the two spellings are views of one value.
     */
    private String beneficiaryMaskedAccountNumber;
    private String description;
    private String mcc;
    private String ifsc;
    private String payeeVpa;
    private String payeeName;
    private String payeeMobileNumber;
    private String payerVpa;
    private String payerMobileNumber;
    private String refCategory;
    private String refUrl;
    private String status;
    /**
     * Kept as a raw string, as are bgColor and iconUrl; no format is checked here.
     */
    private String textColor;
    /**
     * The accessors for this field are named getTransactionType and setTransactionType, not after
     * the field itself.
     */
    private String txnType;
    /**
     * A primitive long, so an unset date reads 0 rather than null; this class does not fix the
     * unit.
     */
    private long txnDate;
    private String txnReference;
    /**
     * Kept as one opaque string; this class does not parse or split it.
     */
    private String udfParams;
    private String iconUrl;
    private String bgColor;

    public double getAmount() {
        return amount;
    }

    public String getTxnCategory() {
        return txnCategory;
    }

    public String getDescription() {
        return description;
    }

    public String getPayeeVpa() {
        return payeeVpa;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeMobileNumber() {
        return payeeMobileNumber;
    }

    public String getPayerVpa() {
        return payerVpa;
    }

    public String getPayerMobileNumber() {
        return payerMobileNumber;
    }

    public String getTxnReference() {
        return txnReference;
    }

    /**
     * Reads txnType; the public name differs from the field name.
     */
    public String getTransactionType() {
        return txnType;
    }

    public long getTxnDate() {
        return txnDate;
    }

    public String getStatus() {
        return status;
    }

    public String getMcc() {
        return mcc;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getBeneficiaryAccountNumber() {
        return beneficiaryAccountNumber;
    }

    public String getBeneficiaryMaskedAccountNumber() {
        return beneficiaryMaskedAccountNumber;
    }

    public String getRefCategory() {
        return refCategory;
    }

    public String getRefUrl() {
        return refUrl;
    }

    public String getUdfParams() {
        return udfParams;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setTxnCategory(String txnCategory) {
        this.txnCategory = txnCategory;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPayeeVpa(String payeeVpa) {
        this.payeeVpa = payeeVpa;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayeeMobileNumber(String payeeMobileNumber) {
        this.payeeMobileNumber = payeeMobileNumber;
    }

    public void setPayerVpa(String payerVpa) {
        this.payerVpa = payerVpa;
    }

    public void setPayerMobileNumber(String payerMobileNumber) {
        this.payerMobileNumber = payerMobileNumber;
    }

    public void setTxnReference(String txnReference) {
        this.txnReference = txnReference;
    }

    public void setTransactionType(String txnType) {
        this.txnType = txnType;
    }

    public void setTxnDate(long txnDate) {
        this.txnDate = txnDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setBeneficiaryAccountNumber(String beneficiaryAccountNumber) {
        this.beneficiaryAccountNumber = beneficiaryAccountNumber;
    }

    public void setBeneficiaryMaskedAccountNumber(String beneficiaryMaskedAccountNumber) {
        this.beneficiaryMaskedAccountNumber = beneficiaryMaskedAccountNumber;
    }

    /**
     * Alternate spelling of setBeneficiaryMaskedAccountNumber that assigns the same field, so
     * whichever of the two setters runs last decides the value.
     */
    public void setBenificiaryMaskedAccountNumber(String beneficiaryMaskedAccountNumber) {
        this.beneficiaryMaskedAccountNumber = beneficiaryMaskedAccountNumber;
    }

    /**
     * Returns the same field as getBeneficiaryMaskedAccountNumber.
     */
    public String getBenificiaryMaskedAccountNumber() {
        return beneficiaryMaskedAccountNumber;
    }

    public void setRefCategory(String refCategory) {
        this.refCategory = refCategory;
    }

    public void setRefUrl(String refUrl) {
        this.refUrl = refUrl;
    }

    public void setUdfParams(String udfParams) {
        this.udfParams = udfParams;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
