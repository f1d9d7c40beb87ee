package com.elvevio.walletsdk.utils;

import com.elvevio.walletsdk.WalletItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.prefs.UserSessionPrefs;

import elvevio.core.sdk.appstart.pojo.fetchAccounts.Wallet;

/**
 * Holder for wallet user data reached through getInstance; the auto-top-up status and remark are
 * static, so every instance sees the same values.
 */
public class WalletDetails {

    private static WalletDetails walletDetails = null;
    public static int autoTopUpStatus;
    public static String autoTopUpRemark;

    public static String getAutoTopUpRemark() {
        return autoTopUpRemark;
    }

    public static int getAutoTopUpStatus() {
        return autoTopUpStatus;
    }

    private String userName;
    private String customerID;

    private String mobileNumber;
    private String bankID;
    private int kyc;
    private List<Wallet> cardsList;
    private String productType;
    private final HashMap<String, Integer> custDetails = new HashMap<>();
    private final String TAG = "WalletDetails";
    private WalletItems walletItemsList;
    private int walletId;

    /**
     * Default constructor for initializing object
     */
    public WalletDetails() {
        // Starts empty rather than null; setCardsList can later replace it with any list,
        // including null.
        this.cardsList = new ArrayList<>();
    }

    public static void setAutoTopUpRemark(String addendum) {
        WalletDetails.autoTopUpRemark = addendum;
    }

    public static void setAutoTopUpStatus(int status) {
        WalletDetails.autoTopUpStatus = status;
    }

    /**
     * To get instance of WalletDetails class
     */
    public static synchronized WalletDetails getInstance() {
        if (walletDetails == null) {
            walletDetails = new WalletDetails();
        }
        return walletDetails;
    }

    /**
     *To get the bank ID
     */
    public String getBankID() {
        // Always returns this fixed value and overwrites the field, so a value given to setBankID
        // is never returned.
        bankID="6022";
        return bankID;
    }

    /**
     *To get the card list
     */
    public List<Wallet> getCardsList() {
        return cardsList;
    }

    /**
     *To get the customer ID
     */
    public String getCustomerID() {
        return customerID;
    }

    /**
     *To get the KYC details
     */
    public int getKYC() {
        // Read from UserSessionPrefs; the field written by setKYC is not used here.
        return UserSessionPrefs.getKycStatus();
    }

    /**
     *To get the mobile number
     */
    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * @return Product Type
     */
    public String getProductType() {
        return productType;
    }

    /**
     *To get the user name
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param nickName : card nick name
     * @return stored wallet ID, or 0 when none is stored
     */
    public int getWalletId(String nickName) {
        int cardId;
        try {
            // An unknown nickname yields null, whose unboxing throws and lands in the catch, so
            // the result is 0; a stored 0 looks the same.
            cardId = custDetails.get(nickName);
        } catch (Exception e) {
            cardId = 0;
            e.getMessage();
        }
        return cardId;
    }

    /**
     * To get the wallet details
     */
    public WalletItems getWalletItemsList() {
        return walletItemsList;
    }

    /**
     *To set the Bank Id
     */
    public void setBankID(String bankID1) {
        bankID = bankID1;
    }

    /**
     *To set the card list
     */
    public void setCardsList(List<Wallet> cardsList) {
        this.cardsList = cardsList;
    }

    /**
     *To set the Customer ID
     */
    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    /**
     *To set the KYC details
     */
    public void setKYC(int kyc1) {
        kyc = kyc1;
    }

    /**
     *To set the mobile Number
     */
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * @param product : product type
     */
    public void setProductType(String product) {
        productType = product;
    }

    /**
     *To set the User Name
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @param nickName : card's Nickname
     * @param walletID : wallet ID
     */
    public void setWalletId(String nickName, int walletID) {
        // Keyed by nickname: saving the same nickname again replaces the earlier ID.
        this.custDetails.put(nickName, walletID);
    }

    /**
     * To set the wallet details
     */
    public void setWalletItemsList(WalletItems walletItemsList) {
        this.walletItemsList = walletItemsList;
    }
}
