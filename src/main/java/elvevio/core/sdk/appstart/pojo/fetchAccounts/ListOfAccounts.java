/*
 * Single entry for a mixed list: an int type plus slots for an Account, a LinkedCard or a Wallet.
 */
package elvevio.core.sdk.appstart.pojo.fetchAccounts;

import java.io.Serializable;

public class ListOfAccounts implements Serializable {

    /**
     * Nothing here ties type to the slot that is filled, so whoever builds an entry must keep the
     * two consistent. The no-arg constructor leaves type at 0.
     */
    private int type;
    private Account account;
    private LinkedCard linkedCard;
    private Wallet wallet;


    public ListOfAccounts() {
    }

    public ListOfAccounts(int type) {
        this.type = type;
    }

    public Account getAccount() {
        return account;
    }

    public LinkedCard getLinkedCard() {
        return linkedCard;
    }

    public int getType() {
        return type;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setLinkedCard(LinkedCard linkedCard) {
        this.linkedCard = linkedCard;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }



}
