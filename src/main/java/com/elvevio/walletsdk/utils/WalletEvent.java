/*
 * Holds string constants for wallet events, adding to the ones inherited from ElvevioEvent. They
 * are grouped by wallet feature. Most operations come as a pair: a constant ending in _REQ whose
 * value usually ends in "_request", and a constant whose value ends in "_response". The values are
 * the literal strings that get recorded, so renaming a value changes what readers of the events
 * see, while renaming a constant does not. Constant names and their values often differ, so a
 * lookup must use the value.
 */
package com.elvevio.walletsdk.utils;

import com.elvevio.basesdklib.security.model.ElvevioEvent;

public class WalletEvent extends ElvevioEvent {
	/**
	 * Unlike the snake_case values below, this one is camelCase, so exact matches must keep that
	 * casing.
	 */
	public static final String KEY_BEFORE_SDK_CALL = "iapSdkNotCalled";

	//Wallet Generic params
	public static final String KEY_METHOD = "request_from";
	public static final String KEY_MER_ID = "merchant_id";
	public static final String KEY_MER_TXN_ID = "merchant_txn_id";
	public static final String KEY_CUST_ID = "customer_id";
	public static final String KEY_PROD_TYPE = "product_type";
	public static final String KEY_TXN_AMOUNT = "txn_amount";
	public static final String KEY_ATTEMPT = "from_retry";
	public static final String KEY_IS_FAV = "fav_changed";

	//Common
	public static final String KEY_STATUS = "status";
	/**
	 * The value is "card_ref_id", not "card_id".
	 */
	public static final String KEY_CARD_ID = "card_ref_id";
	public static final String KEY_TIME_TAKEN = "time_taken";

	//icon click Events while SDK Open
	public static final String KEY_WALLET_REQ_FETCH = "wallet_req_fetch_response";
	/**
	 * This pairs with KEY_WALLET_REQ_FETCH, with the same stem and the request/response suffix
	 * swapped; the contact pair below follows the same pattern.
	 */
	public static final String KEY_WALLET_REQ_FETCH_REQ = "wallet_req_fetch_request";
	public static final String KEY_WALLET_CONTACT = "wallet_contact_selection_response";
	public static final String KEY_WALLET_CONTACT_REQ = "wallet_contact_selection_request";
	public static final String KEY_WALLET_OPEN = "wallet_open";
	public static final String KEY_TXN_FILTER = "filter_applied";
	/**
	 * This is a separate key from KEY_UPI_TXN_ID ("upi_txn_id"), so the two transaction ids never
	 * share a parameter name.
	 */
	public static final String KEY_TXN_ID = "elvevio_txn_id";

	//Wallet Core
	public static final String KEY_CARDS_FETCHED = "cards_fetch";
	public static final String KEY_CARD_CREATION = "wallet_card_creation_response";
	public static final String KEY_CARD_CREATION_REQ = "wallet_card_creation_request";
	public static final String KEY_FETCH_ACCOUNTS = "wallet_fetch_accounts_response";
	public static final String KEY_FETCH_ACCOUNTS_REQ = "wallet_fetch_accounts_request";
	public static final String KEY_UPDATE_NICK = "wallet_update_nickname_response";
	public static final String KEY_UPDATE_NICK_REQ = "wallet_update_nickname_request";
	public static final String KEY_BLOCK_CARD = "wallet_block_card_response";
	public static final String KEY_BLOCK_CARD_REQ = "wallet_block_card_request";

	//Wallet Txn Details
	public static final String KEY_FETCH_TXN = "wallet_fetch_txn_response";
	public static final String KEY_FETCH_TXN_REQ = "wallet_fetch_txn_request";
	public static final String KEY_CHECK_BALANCE = "wallet_check_balance_response";
	public static final String KEY_CHECK_BALANCE_REQ = "wallet_check_balance_request";
	public static final String KEY_TXN_DETAILS = "wallet_txn_details_response";
	public static final String KEY_TXN_DETAILS_REQ = "wallet_txn_details_request";
	public static final String KEY_WALLET_BANK = "wallet_bank_txns_response";
	public static final String KEY_WALLET_BANK_REQ = "wallet_bank_txns_request";

	//Wallet Load Money
	public static final String KEY_WALLET_LOAD = "wallet_load_wallet_money_response";
	public static final String KEY_WALLET_LOAD_REQ = "wallet_load_wallet_money_request";
	public static final String KEY_WALLET_UPI_LOAD = "wallet_load_upi_money_response";
	public static final String KEY_WALLET_UPI_LOAD_REQ = "wallet_load_upi_money_request";
	public static final String KEY_WALLET_LOAD_INIT = "wallet_load_money_init_response";
	public static final String KEY_WALLET_LOAD_INIT_REQ = "wallet_load_money_init_request";

	//Wallet Transfer
	public static final String KEY_WALLET_TOSELF = "wallet_bank_toSelf_response";
	/**
	 * The value keeps a capital S in "toSelf", and exact matches depend on that casing.
	 */
	public static final String KEY_WALLET_TOSELF_REQ = "wallet_bank_toSelf_request";
	public static final String KEY_WALLET_SEND = "wallet_send_money_response";
	public static final String KEY_WALLET_SEND_REQ = "wallet_send_money_request";
	/**
	 * Its response partner is KEY_WALLET_RQMONEY_DECLINE ("wallet_decline_response") in the next
	 * group, which is named differently.
	 */
	public static final String KEY_WALLET_DECLINE_REQ = "wallet_decline_request";
	public static final String KEY_SEL_CONTACT = "selected_contact";

	//Wallet Consumer
	public static final String KEY_WALLET_RQMONEY = "wallet_request_money_response";
	public static final String KEY_WALLET_RQMONEY_REQ = "wallet_request_money_request";
	public static final String KEY_WALLET_RQMONEY_DECLINE = "wallet_decline_response";
	/**
	 * This pairs with KEY_WALLET_RQ_APPROVE_REQ ("wallet_approve_request") in the approval group
	 * rather than with a request in this group.
	 */
	public static final String KEY_WALLET_RQMONEY_APPROVE = "wallet_approve_response";

	//Wallet AutoLoad
	public static final String KEY_AUTOTOP_INIT = "wallet_autotopup_init_response";
	public static final String KEY_AUTOTOP_INIT_REQ = "wallet_autotopup_init_request";
	public static final String KEY_AUTOTOP_AUTH = "wallet_autotopup_auth_response";
	public static final String KEY_AUTOTOP_AUTH_REQ = "wallet_autotopup_auth_request";
	public static final String KEY_AUTOTOP_MODIFY = "wallet_autotopup_modify_response";
	public static final String KEY_AUTOTOP_MODIFY_REQ = "wallet_autotopup_modify_request";
	public static final String KEY_AUTOTOP_STATUS = "wallet_autotopup_status_response";
	public static final String KEY_AUTOTOP_STATUS_REQ = "wallet_autotopup_status_request";
	/**
	 * Names and values differ: KEY_MIN_AMOUNT is "topup_amount" and KEY_MAX_AMOUNT is
	 * "balance_amount".
	 */
	public static final String KEY_MIN_AMOUNT = "topup_amount";
	public static final String KEY_MAX_AMOUNT = "balance_amount";

	//Wallet SplitPayment
	public static final String KEY_WALLET_SPLIT = "wallet_split_response";
	/**
	 * This request value ends in "_req" instead of "_request", so it does not match a search on
	 * the longer suffix.
	 */
	public static final String KEY_WALLET_SPLIT_REQ = "wallet_split_req";

	//Wallet RequestApproval / Upcoming Txns
	public static final String KEY_WALLET_RQ_APPROVE_REQ = "wallet_approve_request";
	public static final String KEY_WALLET_RQ_APPROVE_CONFIRM = "wallet_approve_confirm_response";
	public static final String KEY_WALLET_RQ_APPROVE_CONFIRM_REQ = "wallet_approve_confirm_request";

	//SDK Response
	public static final String KEY_WALLET_SDK_RES = "wallet_LM_SDK_res";

	//Wallet User
	public static final String KEY_WALLET_USER = "wallet_user";
	/**
	 * Despite the CVV name, the values use "check_card_details".
	 */
	public static final String KEY_CHECK_CVV = "wallet_check_card_details_response";
	public static final String KEY_CHECK_CVV_REQ = "wallet_check_card_details_request";
	public static final String KEY_TOKEN_RETRY = "wallet_token_retry_response";
	public static final String KEY_TOKEN_RETRY_REQ = "wallet_token_retry_request";


	/**
	 * These three keys have no request/response pair.
	 */
	public static final String KEY_WALLET_RECENT_TXNS = "wallet_recent_txns";
	public static final String KEY_UPI_TXN_ID = "upi_txn_id";
	public static final String KEY_UPI_USER = "upi_user";

	public static final String KEY_FETCH_TYPE = "fetch_type";

	/**
	 * The PARAM_ constants are values rather than keys; these two use CamelCase with no spaces.
	 */
	public static final String PARAM_VALUE_WALLET = "IsWalletUser";
	public static final String PARAM_VALUE_UPI = "IsUPIUser";
	/**
	 * The method values are readable labels with spaces, such as "App Dash" or "Send Money".
	 */
	public static final String PARAM_VALUE_METHOD_DASH = "App Dash";
	public static final String PARAM_VALUE_METHOD_WALLET = "Wallet Dash";
	public static final String PARAM_VALUE_METHOD_SEND = "Send Money";
	public static final String PARAM_VALUE_METHOD_LOAD = "Load Money";
	public static final String PARAM_VALUE_METHOD_REQ = "Request Money";
	public static final String PARAM_VALUE_METHOD_SPLIT = "Split Bill";
	public static final String PARAM_VALUE_METHOD_APPROVE = "Request Approve";
	public static final String PARAM_VALUE_METHOD_TXN = "Transaction History";
	/**
	 * These two sit among the method values but their names lack METHOD; both begin with
	 * "TxnHistory".
	 */
	public static final String PARAM_VALUE_TXN_NON_DASH = "TxnHistory Non Dash";
	public static final String PARAM_VALUE_TXN_FILTER = "TxnHistory Filter";
	public static final String PARAM_VALUE_METHOD_CARDS = "Card Setting";
	public static final String PARAM_VALUE_METHOD_AUTO ="Auto Load";
	public static final String PARAM_VALUE_METHOD_AUTO_AUTH ="Auto Load Auth";
	public static final String PARAM_VALUE_METHOD_AUTO_INIT ="Auto Load Init";
	public static final String PARAM_VALUE_METHOD_SETTINGS = "Wallet Setting";

	/**
	 * The value is "Account Selection", even though the name mentions a bank.
	 */
	public static final String PARAM_ACC_SELECT_BANK = "Account Selection";

	public static final String PARAM_VALUE_CLICKED = "Button Clicked";
}
