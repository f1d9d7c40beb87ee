package com.elvevio.basesdklib.security.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * Serializable event record. extraData is transient, so it is null after deserialization.
 */
public class ElvevioEvent implements Serializable {

    public static final String NAME_UI_DASHBOARD = "DashBoard";
    public static final String NAME_UI_DEALS = "Deals";
    public static final String NAME_REG = "Registration";
    public static final String NAME_APP_START = "ApplicationStart";
    public static final String NAME_SECURITY_CHECK = "app_launch_checks";
    public static final String NAME_LOGIN = "Login";
    public static final String NAME_ADD_CARD = "ADD_CARD";
    public static final String NAME_UPI_REG = "UPI-Reg";
    public static final String NAME_UPI_ADD_ACC = "UPI-AddAcc";
    public static final String NAME_RECHARGE = "Recharge_";
    public static final String NAME_FIREBASE_DATABASE_FETCH = "Firebase_data_fetch";
    public static final String NAME_GCMEVENT = "GCM_TRACKING";
    public static final String NAME_SENDMONEY = "SendMoney";
    public static final String NAME_LOADMONEY = "LoadMoney";
    public static final String NAME_IMPS = "IMPS";    // IMPS (Immediate Payment Service) related //
    public static final String NAME_SENDMONEY_TO_ACCOUNT = "SendMoney2Bank";
    public static final String NAME_CLAIMMONEY = "ClaimMoney";
    public static final String NAME_IAP_PAY = "IAP-Pay";
    public static final String NAME_IAP_2FA = "IAP-2FA";
    public static final String NAME_CARD_QR_TXN = "CARD-QR-TXN";
    public static final String NAME_INSTALL_COUNT = "InstallCount";
    public static final String NAME_ACTION_MVC_HALFREG = "MVC-HalfReg";

    public static final String NAME_ACTION_PVC = "PVC";
    public static final String NAME_ACTION_DVC = "DVC";


    /**
     * STATUS_* values are matched as plain strings. "Internal Error" and "System Abort" contain
     * spaces.
     */
    public static final String STATUS_ATTEMPT = "Attempt";  // Attempted to proceed with current operation / intended action //
    public static final String STATUS_INTERNAL_ERROR = "Internal Error"; // Internal Issues / Errors happened. Intentional //
    public static final String STATUS_PASS = "Pass";
    public static final String STATUS_FAILED = "Failed";
    public static final String STATUS_ERRORED = "Errored"; // Issues / Errors happened. Unintentional //
    public static final String STATUS_TIMEOUT = "Timeout"; // Timedout //
    public static final String STATUS_DELIVERED = "Delivered"; // To track any message being reached on the device, can be Push Message Delivery and Server Response Delivery //
    public static final String STATUS_OPENED = "Opened"; // Message being opened on the device through user interaction //
    public static final String STATUS_ABORT = "Abort"; // Used to denote user initiated abort. Different from system initiated abort / user back press etc. //
    public static final String STATUS_SYSTEM_ABORT = "System Abort"; // Used to denote system initiated abort. Different from user initiated abort / user back press etc. //

    /**
     * TYPE_* codes 1 to 6 go in eventType. The int default 0 matches none of them, so an unset
     * type can be told apart.
     */
    public static final int TYPE_TXN = 1;
    public static final int TYPE_NON_TXN = 2;
    public static final int TYPE_UI = 3;
    public static final int TYPE_ATTEMPT = 4;  // Attempted to proceed with current operation / intended action //
    public static final int TYPE_TIME = 5; // Use this type to store timing stamps //
    public static final int TYPE_PUSH_TRACKING = 6; // Use to track any event timestamps related to push interactions //

    private static final String TAG = "pojo.ElvevioEvent";
    /**
     * Keep this fixed only while the serialized fields stay compatible; otherwise stored events
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    // identifies event uniquely across all other events //
    private String txnId;

    // type of event //
    private int eventType;

    // value of event //
    private long value;

    // value of event as formatted in string eg. "1,000.00" for value 1000 //
    private String formattedAmount;

    // currency of value if in money //
    private String currency;

    // amount of event //
    private long amount;

    // Date at which event occurred//
    private Date dateTime;

    // status of event //
    private String status;

    // Merchant Id to which this event is related to//
    private String merchantId;

    // Merchant name to which this event is related to//
    private String merchantName;

    // Extra payload to save, if desired //
    // transient field, not serialized //
    private transient Map<String, Object> extraData;

    /**
     * amount, value and formattedAmount are set separately, and nothing here keeps them
     * consistent.
     */
    public long getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public int getEventType() {
        return eventType;
    }

    /**
     * Null until setExtraData is called, and null again after deserialization.
     */
    public Map<String, Object> getExtraData() {
        return extraData;
    }

    public String getFormattedAmount() {
        return formattedAmount;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getStatus() {
        return status;
    }

    public String getTxnId() {
        return txnId;
    }

    public long getValue() {
        return value;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * The caller's Date object is stored itself, so later changes to it show up here.
     */
    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * The caller's map is stored itself, so later changes to it show up here.
     */
    public void setExtraData(Map<String, Object> extraData) {
        this.extraData = extraData;
    }

    public void setFormattedAmount(String formattedAmount) {
        this.formattedAmount = formattedAmount;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setValue(long value) {
        this.value = value;
    }

}
