/*
 * Groups the payment options offered to a user as a serializable bean with plain accessors: linked
 * cards, accounts, wallets, net banks and specific apps, plus a flag for specific intents.
 */
package com.elvevio.iapsdk.api.model.mode;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {

    /**
     * Each list starts null, including specificApps, which has no initializer but defaults to
     * null, so callers must check for null as well as for empty.
     */
    private List<LinkedCards> linkedCards = null;
    private List<Accounts> accounts = null;
    private List<Wallets> wallets = null;
    private List<String> empty = null;
    private List<SpecificApps> specificApps;
    private List<NetBank> netBanks = null;
    private boolean specificIntentEnabled;

    public List<Accounts> getAccounts() {
        return accounts;
    }

    public List<String> getEmpty() {
        return empty;
    }

    public List<LinkedCards> getLinkedCards() {
        return linkedCards;
    }

    /**
     * The getter and setter are named for a net bank list but read and write the field netBanks;
     * any field-based JSON binding goes by that field name, not by the accessor name.
     */
    public List<NetBank> getNetBankList() {
        return netBanks;
    }

    public List<SpecificApps> getSpecificApps() {
        return specificApps;
    }

    public List<Wallets> getWallets() {
        return wallets;
    }

    public boolean isSpecificIntentEnabled() {
        return specificIntentEnabled;
    }

    public void setAccounts(List<Accounts> accounts) {
        this.accounts = accounts;
    }

    public void setEmpty(List<String> empty) {
        this.empty = empty;
    }

    public void setLinkedCards(List<LinkedCards> linkedCards) {
        this.linkedCards = linkedCards;
    }

    public void setNetBankList(List<NetBank> netBanks) {
        this.netBanks = netBanks;
    }

    public void setSpecificApps(List<SpecificApps> specificApps) {
        this.specificApps = specificApps;
    }

    public void setSpecificIntentEnabled(boolean specificIntentEnabled) {
        this.specificIntentEnabled = specificIntentEnabled;
    }

    public void setWallets(List<Wallets> wallets) {
        this.wallets = wallets;
    }

}
