/*
 * Cards grouped into Credit, Debit and Prepaid lists, which Gson reads from JSON keys written with
 * a capital first letter.
 */
package elvevio.core.sdk.appstart.pojo.fetchAccounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ListOfCards implements Serializable {

    /**
     * JSON keys are case-sensitive: a lowercase credit key would not match, and this list would
     * stay null.
     */
    @SerializedName("Credit")
    private List<Credit> credit;
    @SerializedName("Debit")
    private List<Debit> debit;
    @SerializedName("Prepaid")
    private List<Prepaid> prepaid;

    public List<Credit> getCredit() {
        return credit;
    }

    public List<Debit> getDebit() {
        return debit;
    }

    public List<Prepaid> getPrepaid() {
        return prepaid;
    }

    public void setCredit(List<Credit> credit) {
        this.credit = credit;
    }

    public void setDebit(List<Debit> debit) {
        this.debit = debit;
    }

    public void setPrepaid(List<Prepaid> prepaid) {
        this.prepaid = prepaid;
    }

}
