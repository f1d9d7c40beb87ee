package elvevio.core.sdk.appstart.pojo.fetchAccounts;

import java.io.Serializable;

/**
 * A wallet card of the user, as the fetch-accounts call lists it.
 */
public class Wallet implements Serializable {

    private String cardNumber;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
