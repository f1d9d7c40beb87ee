/*
 * Holds one linked bank account's id, number, bank name and IFSC code, with a getter and setter
 * for each field and no checks. The history list's account filter matches getAccountNumber for
 * type 1 selections.
 */
package elvevio.core.sdk.appstart.pojo.fetchAccounts;

import java.io.Serializable;

/**
 * A bank account linked to the wallet, as the fetch-accounts call lists it.
 */
public class Account implements Serializable {

    private int id;
    private String accountNumber;
    private String bankName;
    private String ifscCode;

    public int getId() {
        return id;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }
}
