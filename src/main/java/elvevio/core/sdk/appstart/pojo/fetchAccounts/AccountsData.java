/*
 * Groups a user's accounts, linked cards and wallets, plus a ListOfCards split by card kind.
 * FetchAccountsResponse carries this object as its data.
 */
package elvevio.core.sdk.appstart.pojo.fetchAccounts;

import java.io.Serializable;
import java.util.List;

public class AccountsData implements Serializable {

    private List<Account> accounts = null;
    private ListOfCards listOfCards;
    private List<LinkedCard> linkedCards = null;
    private List<Wallet> wallets = null;

    public List<Account> getAccounts() {
        return accounts;
    }

    public List<LinkedCard> getLinkedCards() {
        return linkedCards;
    }

    public ListOfCards getListOfCards() {
        return listOfCards;
    }

    public List<Wallet> getWallets() {
        return wallets;
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }

    public void setLinkedCards(List<LinkedCard> linkedCards) {
        this.linkedCards = linkedCards;
    }

    public void setListOfCards(ListOfCards listOfCards) {
        this.listOfCards = listOfCards;
    }

    public void setWallets(List<Wallet> wallets) {
        this.wallets = wallets;
    }
}
