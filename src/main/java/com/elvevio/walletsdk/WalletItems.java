/*
 * Top-level container Gson builds from the wallet dashboard JSON. It holds three lists of Items
 * (dashboard, settings and linked-card settings) and four single Items for the states before and
 * after two wallet kinds are created. The constructor gives every field a non-null default, and
 * Gson calls that constructor, so keys absent from the JSON keep an empty list or a blank Items.
 * getItemsByKyc filters the dashboard list by KYC tier visibility and product code, choosing tiers
 * the same way as Items.getKycObject.
 */
package com.elvevio.walletsdk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class WalletItems implements Serializable {

    @SerializedName("wallet_items")
    private ArrayList<Items> walletItems;

    @SerializedName("card_settings")
    private ArrayList<Items> settingsItems;

    @SerializedName("linked_card_settings")
    private ArrayList<Items> lc_settings;

    @SerializedName("after_rwwallet_created")
    private Items after_rwwallet_created;

    @SerializedName("before_rwwallet_created")
    private Items before_rwwallet_created;

    @SerializedName("after_otwallet_created")
    private Items after_otwallet_created;

    @SerializedName("before_otwallet_created")
    private Items before_otwallet_created;


    /**
     * Gson uses this constructor and then overwrites only the fields whose keys appear in the
     * JSON, so absent keys never leave these fields null.
     */
    public WalletItems() {
        this.walletItems = new ArrayList<>();
        this.settingsItems = new ArrayList<>();
        this.lc_settings = new ArrayList<>();
        this.after_rwwallet_created = new Items();
        this.before_rwwallet_created = new Items();
        this.after_otwallet_created = new Items();
        this.before_otwallet_created = new Items();
    }

    public Items getAfter_otwallet_created() {
        return after_otwallet_created;
    }

    public Items getAfter_rwwallet_created() {
        return after_rwwallet_created;
    }

    public Items getBefore_otwallet_created() {
        return before_otwallet_created;
    }

    public Items getBefore_rwwallet_created() {
        return before_rwwallet_created;
    }


    public ArrayList<Items> getWalletItems() {
        return walletItems;
    }

    public void setWalletItems(ArrayList<Items> walletItems) {
        this.walletItems = walletItems;
    }

    /**
     * Walks the dashboard list in order and keeps each entry whose chosen tier object is non-null
     * and visible and whose enable_product_types contains productCode. Returns a new list, so
     * removing from the result leaves walletItems unchanged. productCode must be non-null, and
     * each entry that reaches the contains check must have non-null enable_product_types.
     */
    public ArrayList<Items> getItemsByKyc(int kycType, String productCode) {
        ArrayList<Items> myItems = new ArrayList<>();
        if (walletItems != null) {
            Iterator<Items> iterator = walletItems.iterator();
            while (iterator.hasNext()) {
                Items item = iterator.next();
                // Tier choice matches Items.getKycObject: 30 uses min_kyc, 100 and 150 use
                // full_kyc, anything else uses no_kyc. Example: with kycType 100 and productCode
                // "X", an entry whose full_kyc has show true and whose types are "X,Y" is kept.
                switch (kycType) {
                    case (30):
                        if ((item.getMinKycObject() != null)
                                && (item.getMinKycObject().isVisible())
                                && (item.getEnableProductTypes().contains(productCode))) {
                            myItems.add(item);
                        }
                        break;
                    case (150):
                        if ((item.getFullKycObject() != null)
                                && (item.getFullKycObject().isVisible())
                                && (item.getEnableProductTypes().contains(productCode))) {
                            myItems.add(item);
                        }
                        break;
                    case (100):
                        if ((item.getFullKycObject() != null)
                                && (item.getFullKycObject().isVisible())
                                && (item.getEnableProductTypes().contains(productCode))) {
                            myItems.add(item);
                        }
                        break;
                    default:
                        if ((item.getNoKycObject() != null)
                                && (item.getNoKycObject().isVisible())
                                && (item.getEnableProductTypes().contains(productCode))) {
                            myItems.add(item);
                        }
                }
            }
            return myItems;
        } else {
            // Reached only when walletItems is null, for example after setWalletItems(null), so
            // this returns null rather than an empty list.
            return walletItems;
        }
    }

    public ArrayList<Items> getSettingsItems() {
        return settingsItems;
    }

    public void setSettingsItems(ArrayList<Items> settingsItems) {
        this.settingsItems = settingsItems;
    }

    public ArrayList<Items> getLc_settings() {
        return lc_settings;
    }

    public void setLc_settings(ArrayList<Items> lc_settings) {
        this.lc_settings = lc_settings;
    }

    public void setAfter_otwallet_created(Items after_otwallet_created) {
        this.after_otwallet_created = after_otwallet_created;
    }

    public void setAfter_rwwallet_created(Items after_rwwallet_created) {
        this.after_rwwallet_created = after_rwwallet_created;
    }

    public void setBefore_otwallet_created(Items before_otwallet_created) {
        this.before_otwallet_created = before_otwallet_created;
    }

    public void setBefore_rwwallet_created(Items before_rwwallet_created) {
        this.before_rwwallet_created = before_rwwallet_created;
    }
}
