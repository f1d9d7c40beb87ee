/*
 * Builds the JSON bodies the SDK sends to its server and turns server replies into plain maps. The
 * static fields versionJson and appIdentifier are set through setVersionInfo and then copied into
 * payloads, so that call should come before any builder. The payload builders share small helpers
 * for the device, transaction, entity, fingerprint and customer sections. They differ in which
 * sections they add and in whether JSON errors are caught or thrown. parseResponse reads a reply
 * according to a numeric request type and reports a status code, a result map or an ErrorDetail
 * through the given ApiResponse2, while decodeAndUnmask recovers key bytes from a Base64 string by
 * XOR-ing two interleaved halves.
 */
package branotia;

import android.app.Activity;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.minkasu.android.twofa.model.Address;
import com.minkasu.android.twofa.model.CustomerInfo;
import com.minkasu.android.twofa.model.OrderInfo;
import com.minkasu.android.twofa.model.PartnerInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiJson {

	/**
	 * Tag passed to TwoFactorHelper.logError for every JSON error caught in this class.
	 */
	public final static String LOG_TAG = "j0";
    /**
     * Serialized JSON text written only by setVersionInfo; it stays null until then, and
     * addAppVersion then adds no key, because org.json's put removes a key whose value is null.
     */
    public static String versionJson;
    /**
     * Taken from the third entry of the array given to setVersionInfo and copied into
     * app_unique_identifier by each payload builder; null until set.
     */
    public static String appIdentifier;

    /**
     * Sent as mk_sdk_version inside device_info and as sdk_version at the top level of request
     * payloads.
     */
    private static final String MK_SDK_VERSION = "3.0.0";
	/**
	 * Adds the version text as a JSON string, not as a nested object, under merchant_app_version;
	 * a JSON error is logged and the object is left without that key.
	 */
	public static void addAppVersion(JSONObject object){
        try {
            object.put("merchant_app_version",getVersionJson());
        } catch (JSONException e) {
            TwoFactorHelper.logError(LOG_TAG,e);
        }
    }  
	
	/**
	 * Expects exactly four entries: version name, version code, app identifier, and a value for
	 * react_sdk_version that may be null. For example, ("2.1", "21", "app", null) yields
	 * version_name and version_code only. A null array or any other length leaves appIdentifier as
	 * it was and stores "{}", the text of an empty object.
	 */
	public static void setVersionInfo(String[] arr){
        JSONObject object = new JSONObject();
        if(arr != null && arr.length == 4){
            try {
                object.put("version_name",arr[0]);
                object.put("version_code",arr[1]);
                if(arr[3] != null){
                    object.put("react_sdk_version",arr[3]);
                }
                appIdentifier = arr[2];
            } catch (JSONException e) {
                TwoFactorHelper.logError(LOG_TAG,e);
            }
        }
        // Runs even when the array was rejected, so every call replaces the previous version text.
        versionJson = object.toString();
    }
	
	public static String getVersionJson(){
        return versionJson;
    }
		
	/**
	 * Never returns null: a null customer gives an empty object, which buildMerchantPayload relies
	 * on when it adds customer_id. Getters returning null drop their keys, and the address
	 * sub-object appears only when an address is present.
	 */
	public static JSONObject customerToJson(CustomerInfo customer)
            throws JSONException {
        JSONObject jc = new JSONObject();
        if (customer != null) {
            jc.put("first_name", customer.getFirstName());
            jc.put("last_name", customer.getLastName());
            jc.put("email", customer.getEmail());
            jc.put("phone", customer.getPhone());
            Address addr = customer.getAddress();
            if (addr != null) {
                JSONObject jaddr = new JSONObject();
                jaddr.put("line1", addr.getAddressLine1());
                jaddr.put("line2", addr.getAddressLine2());
                jaddr.put("city", addr.getCity());
                jaddr.put("state", addr.getState());
                jaddr.put("country", addr.getCountry());
                jaddr.put("zip", addr.getZipCode());
                jc.put("address", jaddr);
            }
        }
        return jc;
    }

    /**
     * Returns null for a null order, so callers that put the result leave the order key out
     * entirely.
     */
    public static JSONObject orderToJson(OrderInfo order)
            throws JSONException {
        JSONObject jo = null;
        if (order != null) {
            jo = new JSONObject();
            jo.put("order_id", order.getOrderId());
            jo.put("billing_category", order.getBillingCategory());
            jo.put("custom_data", order.getCustomData());
        }
        return jo;
    }

    /**
     * Like orderToJson, a null partner gives null and therefore no partner_merchant_info key in
     * the caller's payload.
     */
    public static JSONObject partnerToJson(PartnerInfo po)
            throws JSONException {
        JSONObject jo = null;
        if (po != null) {
            jo = new JSONObject();
            jo.put("id", po.getMerchantId());
            jo.put("name", po.getMerchantName());
            jo.put("transaction_id", po.getTransactionId());
        }
        return jo;
    }

    /**
     * Builds entity_info from the request's id and version; entity_token, read from
     * getMerchantCode, is added only when hasToken is true. A null request gives null and so no
     * entity_info key.
     */
    public static JSONObject entityToJson(AuthRequest info,
                                           boolean hasToken) throws JSONException {
        JSONObject jo = null;
        if (info != null) {
            jo = new JSONObject();
            jo.put("entity_id", info.getRequestId());
            jo.put("entity_type", info.getVersion());
            if (hasToken) {
                jo.put("entity_token", info.getMerchantCode());
            }
        }
        return jo;
    }
	
	/**
	 * Writes device and OS fields from android.os.Build into the given object, which callers nest
	 * under device_info. os_version is the numeric SDK_INT, not the release name. uuid is added
	 * only when an activity is given, because the Android id is read through it.
	 */
	public static void addDeviceInfo(JSONObject payload,Activity activity) throws JSONException {
        payload.put("name", Build.MODEL);
        payload.put("manufacturer", Build.MANUFACTURER);
        payload.put("brand", Build.BRAND);
        payload.put("device", Build.DEVICE);
        payload.put("platform", "Android");
        payload.put("os_version", Build.VERSION.SDK_INT);
        payload.put("mk_sdk_version", MK_SDK_VERSION);
        if (activity != null) {
            payload.put("uuid", TwoFactorHelper.getAndroidId(activity));
        }
    }
	
	/**
	 * Copies the request's transaction data into the top level of the payload; a null request adds
	 * nothing. bank_id falls back to 0 when no bank is set, and order and partner_merchant_info
	 * are omitted when those parts are null. getCurrency() is dereferenced directly, so a non-null
	 * request must carry a currency.
	 */
	public static void addTransactionFields(JSONObject payload, AuthRequest request) throws JSONException {
        if (request != null) {
            payload.put("merchant_id", request.getDisplayName());
            payload.put("bank_id", request.getBank() != null ? request.getBank().getBankCode() : 0);
            payload.put("customer_user_info", customerToJson(request.getCustomerInfo()));
            payload.put("order", orderToJson(request.getOrderInfo()));
            payload.put("bank_txn_id", request.getReturnUrl());
            payload.put("payment_type", TwoFactorHelper.getTypeCode(request.getScreenState()));
            payload.put("card_id", request.getOtp());
            payload.put("merchant_customer_id", TwoFactorHelper.valueOrDefault(request.getApiKey(), null));
            payload.put("bank_txn_timeout", request.getFlowState());
            payload.put("currency_code", request.getCurrency().getCode());
            payload.put("currency_exponent", request.getCurrencyExponent());
            payload.put("bill_amount", request.getTimeout());
            payload.put("merchant_app_id", request.getClientId());
            payload.put("partner_merchant_info", partnerToJson(request.getPartnerInfo()));
            payload.put("netbanking_account_ref", request.getSessionKey());
        }
    }
	
	/**
	 * Expects exactly three states in the order sensor, registered, enabled; a null array or any
	 * other length adds no fingerprint keys.
	 */
	public static void addFingerprintStatus(JSONObject payload, PermissionState[] fps) throws JSONException {
        if (fps != null && fps.length == 3) {
            payload.put("fp_sensor", fps[0]);
            payload.put("fp_registered", fps[1]);
            payload.put("fp_enabled", fps[2]);
        }
    }

	/**
	 * Assembles a complete event payload in one pass and always returns an object: a JSON error is
	 * logged and the keys written before it are kept. Unlike fillSessionPayload, it always
	 * includes entity_token in entity_info and sets event even when the name is blank.
	 */
	public static JSONObject buildSessionPayload( Activity activity, AuthRequest request,
                                                   String requestId,
                                                   String sessionId,
                                                   String screen,
                                                   String eventName,
                                                   PermissionState[] fingerprintStats
                                                   ) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("global_session_id", TwoFactorHelper.valueOrDefault(requestId, null));
            payload.put("session_id", sessionId);
            payload.put("screen", screen);
            payload.put("event", eventName);
            payload.put("app_unique_identifier", appIdentifier);

            JSONObject deviceInfo = new JSONObject();
            addDeviceInfo(deviceInfo,activity);
            payload.put("device_info", deviceInfo);
            payload.put("local_time_stamp", TwoFactorHelper.getCurrentGmtDate());

            // Transaction fields sit at the top level next to the session fields; a null request
            // skips them as well as entity_info.
            addTransactionFields(payload, request);
            payload.put("entity_info", entityToJson(request, true));
            addFingerprintStatus(payload, fingerprintStats);

        } catch (JSONException e) {
            TwoFactorHelper.logError(LOG_TAG, e);
        }
        return payload;
    }

    /**
     * Fills a caller-owned object instead of creating one and lets JSONException reach the caller,
     * which buildRequestPayload catches. It writes entity_info without a token, and callers that
     * need the token overwrite entity_info afterwards.
     */
    public static void fillSessionPayload(JSONObject payload,
                                           Activity activity,
                                           AuthRequest request,
                                           String requestId,
                                           String sessionId,
                                           String screen,
                                           String eventName,
                                           PermissionState[] fingerprintStats
    ) throws JSONException {
        JSONObject deviceInfo = new JSONObject();
        addDeviceInfo(deviceInfo, activity);
        payload.put("device_info", deviceInfo);
        payload.put("global_session_id", TwoFactorHelper.valueOrDefault(requestId, null));
        payload.put("session_id", sessionId);
        payload.put("screen", screen);
        payload.put("app_unique_identifier", appIdentifier);

        // Only a name that passes isNotBlank is sent; otherwise the event key is absent from the
        // payload.
        if (TwoFactorHelper.isNotBlank(eventName)) {
            payload.put("event", eventName);
        }

        payload.put("entity_info", entityToJson(request, false));
        addTransactionFields(payload, request);
        addFingerprintStatus(payload, fingerprintStats);
    }

    /**
     * Starts from fillSessionPayload, then adds the SDK version, a time stamp and the stored
     * global customer id. store is read unconditionally, so it must be non-null. On a JSON error
     * the partly filled payload is returned after logging.
     */
    public static JSONObject buildRequestPayload(Activity activity,
                                                  PreferenceStore store,
                                                  AuthRequest request,
                                                  String requestId,
                                                  String sessionId,
                                                  String screen,
                                                  String eventName,
                                                  PermissionState[] fingerprintStats,
                                                  boolean includeTokens) {
        JSONObject payload = new JSONObject();
        try {
            fillSessionPayload(payload, activity, request, requestId, sessionId, screen, eventName,
                    fingerprintStats);
            payload.put("sdk_version", MK_SDK_VERSION);
            payload.put("local_time_stamp", TwoFactorHelper.getCurrentGmtDate());

            // put replaces the token-free entity_info written by fillSessionPayload, so with
            // includeTokens true the request carries entity_token.
            if (includeTokens) {
                payload.put("entity_info", entityToJson(request, true));
            }

            payload.put("global_customer_id", TwoFactorHelper.valueOrDefault(store.getString("branotia_global_customer_id"), null));
        } catch (JSONException e) {
            TwoFactorHelper.logError(LOG_TAG, e);
        }
        return payload;
    }

    /**
     * Same as the full overload with includeTokens false, so entity_info carries no token.
     */
    public static JSONObject buildRequestPayload(Activity activity,
                                                  PreferenceStore store,
                                                  AuthRequest request,
                                                  String requestId,
                                                  String sessionId,
                                                  String screen,
                                                  String eventName,
                                                  PermissionState[] fingerprintStats
    ) {
        return buildRequestPayload(activity, store, request, requestId, sessionId, screen, eventName, fingerprintStats,
                false);
    }

    /**
     * Builds the payload carrying merchant details and image versions; if request or activity is
     * null it returns an empty object. Each call makes a new random session_id, whereas the other
     * builders take one from the caller. device_info gets an extra resolution_type from the screen
     * density bucket.
     */
    public static JSONObject buildMerchantPayload(Activity activity,
                                                   PreferenceStore store,
                                                   AuthRequest request,
                                                   String requestId,
                                                   String staticImageVersion,
                                                   String dynamicImageVersion
                                                   ) {
        JSONObject payload = new JSONObject();
        if (request != null && activity != null) {
            String resType = TwoFactorHelper.getDensityBucket(activity);
            try {
                payload.put("global_session_id", TwoFactorHelper.valueOrDefault(requestId, null));
                payload.put("session_id", UUID.randomUUID().toString());
                payload.put("order", orderToJson(request.getOrderInfo()));
                payload.put("local_time_stamp", TwoFactorHelper.getCurrentGmtDate());
                payload.put("merchant_app_id", request.getClientId());
                payload.put("app_unique_identifier", appIdentifier);

                JSONObject deviceInfo = new JSONObject();
                addDeviceInfo(deviceInfo,activity);
                deviceInfo.put("resolution_type", resType);
                payload.put("device_info", deviceInfo);
                payload.put("entity_info", entityToJson(request, true));
                payload.put("partner_merchant_info", partnerToJson(request.getPartnerInfo()));

                // merchant_info nests merchant_customer_id together with the version text added by
                // addAppVersion.
                JSONObject merchantInfo = new JSONObject();
                merchantInfo.put("merchant_customer_id", request.getApiKey());
                addAppVersion(merchantInfo);
                payload.put("merchant_info", merchantInfo);

                JSONObject imgInfo = new JSONObject();
                imgInfo.put("static_version", staticImageVersion);
                imgInfo.put("dynamic_version", dynamicImageVersion);
                payload.put("image_info",imgInfo);

                // customerToJson never returns null, so customer_id from the store can be added
                // directly to the request's customer details.
                JSONObject customerInfo = customerToJson(request.getCustomerInfo());
                customerInfo.put("customer_id", store.getString("branotia_customer_id"));
                payload.put("global_customer_id", TwoFactorHelper.valueOrDefault(
                        store.getString("branotia_global_customer_id"), null));
                payload.put("customer_info", customerInfo);


            } catch (JSONException e) {
                TwoFactorHelper.logError(LOG_TAG, e);
            }
        }
        return payload;
    }

    /**
     * Parses the reply and sets r's status: 0 when status equals Success ignoring case, 1 for any
     * other or missing status, and 4 when the text is not valid JSON or a JSONException is thrown
     * while reading. On success the kept fields depend on requestType; types 5, 7, 9 and 12 and
     * unknown types set no result. Because setStatus(0) runs first, a later JSONException inside a
     * case overwrites it with 4, and the result stays unset, since each case calls setResult last.
     */
    public static void parseResponse(int requestType, String data, ApiResponse2 r) {
        try {
            JSONObject object = new JSONObject(data);
            if ("Success".equalsIgnoreCase(TwoFactorHelper.getJsonStringOrDefault(object, "status", null))) {
                r.setStatus(0);

                // Declared as a raw Map so the same variable can hold String values for most types
                // and mixed Object values for type 13.
                Map val = null;
                switch (requestType) {
                    // Type 1 keeps access tokens, customer ids, phone and merchant name, with each
                    // missing field stored as an empty string. The registration token is read from
                    // mk_accesstoken_reg but stored under mk_access_token_reg.
                    case 1:
                        val = new HashMap<String, String>();
                        val.put("mk_access_token_reg", TwoFactorHelper.getJsonStringOrDefault(object, "mk_accesstoken_reg", ""));
                        val.put("mk_accesstoken_sec", TwoFactorHelper.getJsonStringOrDefault(object, "mk_accesstoken_sec", ""));
                        val.put("customer_id", TwoFactorHelper.getJsonStringOrDefault(object, "customer_id", ""));
                        val.put("global_customer_id", TwoFactorHelper.getJsonStringOrDefault(object, "global_customer_id", ""));
                        val.put("phone_num", TwoFactorHelper.getJsonStringOrDefault(object, "phone_num", ""));
                        val.put("merchant_name", TwoFactorHelper.getJsonStringOrDefault(object, "merchant_name", ""));
                        r.setResult(val);
                        break;
                    // Type 4 keeps the authentication reply. public_key_exponent, redirect_url and
                    // custom_msg default to null, which the HashMap keeps as a key with a null
                    // value rather than dropping it.
                    case 4:
                        val = new HashMap<String, String>();
                        val.put("auth_id", TwoFactorHelper.getJsonStringOrDefault(object, "auth_id", ""));
                        val.put("bank_txn_id", TwoFactorHelper.getJsonStringOrDefault(object, "bank_txn_id", ""));
                        val.put("public_key_exponent", TwoFactorHelper.getJsonStringOrDefault(object, "public_key_exponent", null));
                        val.put("redirect_url", TwoFactorHelper.getJsonStringOrDefault(object, "redirect_url", null));
                        val.put("custom_msg", TwoFactorHelper.getJsonStringOrDefault(object, "custom_msg", null));
                        JSONObject redirectUrlInfoObject = object.optJSONObject("redirect_url_info");
                        if (redirectUrlInfoObject != null) {
                            // Stored as the text true or false: method_type POST gives "true", and
                            // a missing method_type gives "false". These three redirect keys exist
                            // only when redirect_url_info is an object.
                            val.put("is_post_redirect_url", String.valueOf(
                                    "post".equalsIgnoreCase(TwoFactorHelper.getJsonStringOrDefault(redirectUrlInfoObject, "method_type", ""))));
                            val.put("redirect_url_content_type", TwoFactorHelper.getJsonStringOrDefault(redirectUrlInfoObject, "content_type", ""));
                            val.put("redirect_url_request_body", TwoFactorHelper.getJsonStringOrDefault(redirectUrlInfoObject, "request_body", ""));
                        }
                        val.put("mk_dyn_l_version", TwoFactorHelper.getJsonStringOrDefault(object, "img_dyn_l_version", ""));
                        val.put("mk_static_l_version", TwoFactorHelper.getJsonStringOrDefault(object, "img_static_l_version", ""));

                        // isNull is true for both a missing key and JSON null, so
                        // load_redirect_url is present only when the reply carries a real value.
                        if (!object.isNull("load_redirect_url"))
                            val.put("load_redirect_url", TwoFactorHelper.getJsonStringOrDefault(object, "load_redirect_url", ""));

                        JSONObject resultInfoObject = object.optJSONObject("result_info");
                        if (resultInfoObject != null) {
                            // code and reason are copied only when the result code differs from
                            // "0". A result_info without a code reads as "" and is still reported,
                            // with code "" and the reason or an empty string.
                            String isResultInfoFailed = TwoFactorHelper.getJsonStringOrDefault(resultInfoObject, "code", "");
                            if (!("0".equalsIgnoreCase(isResultInfoFailed))) {
                                val.put("code", isResultInfoFailed);
                                String reason = "";
                                if (!resultInfoObject.isNull("reason"))
                                    reason = TwoFactorHelper.getJsonStringOrDefault(resultInfoObject, "reason", "");
                                val.put("reason", reason);
                            }

                        }
                        r.setResult(val);
                        break;
                    // The phone number arrives as otp_phone but is stored as phone_num, the same
                    // key type 1 uses.
                    case 8:
                        val = new HashMap<String, String>();
                        val.put("phone_num", TwoFactorHelper.getJsonStringOrDefault(object, "otp_phone", ""));
                        r.setResult(val);
                        break;
                    // These types only need the success status; r's result is not set.
                    case 5:
                    case 7:
                    case 9:
                    case 12:
                        break;
                    // Each of the three keys is present only when the reply has a non-null value
                    // for it, so readers must handle absence.
                    case 6:
                        val = new HashMap<String, String>();
                        if (!object.isNull("encryption_key"))
                            val.put("encryption_key", TwoFactorHelper.getJsonStringOrDefault(object, "encryption_key", ""));
                        if (!object.isNull("private_key_server_fragment"))
                            val.put("private_key_server_fragment", TwoFactorHelper.getJsonStringOrDefault(object, "private_key_server_fragment", ""));
                        if (!object.isNull("pin_uid"))
                            val.put("pin_uid", TwoFactorHelper.getJsonStringOrDefault(object, "pin_uid", ""));
                        r.setResult(val);
                        break;
                    // private_key_server_fragment and is_pin_setup are always present, empty when
                    // missing; pin_uid appears only when non-null.
                    case 2:
                        val = new HashMap<String, String>();
                        val.put("private_key_server_fragment", TwoFactorHelper.getJsonStringOrDefault(object, "private_key_server_fragment", ""));
                        val.put("is_pin_setup", TwoFactorHelper.getJsonStringOrDefault(object, "is_pin_setup", ""));
                        if (!object.isNull("pin_uid"))
                            val.put("pin_uid", TwoFactorHelper.getJsonStringOrDefault(object, "pin_uid", ""));
                        r.setResult(val);
                        break;
                    // Same as type 2 without is_pin_setup.
                    case 3:
                        val = new HashMap<String, String>();
                        val.put("private_key_server_fragment", TwoFactorHelper.getJsonStringOrDefault(object, "private_key_server_fragment", ""));
                        if (!object.isNull("pin_uid"))
                            val.put("pin_uid", TwoFactorHelper.getJsonStringOrDefault(object, "pin_uid", ""));
                        r.setResult(val);
                        break;

                    // balance_amount is stored under amount; the other fields keep their reply
                    // names, with empty strings for missing ones.
                    case 10:

                        val = new HashMap<String, String>();
                        val.put("timestamp", TwoFactorHelper.getJsonStringOrDefault(object, "timestamp", ""));
                        val.put("amount", TwoFactorHelper.getJsonStringOrDefault(object, "balance_amount", ""));
                        val.put("account_id", TwoFactorHelper.getJsonStringOrDefault(object, "account_id", ""));
                        val.put("currency_code", TwoFactorHelper.getJsonStringOrDefault(object, "currency_code", ""));
                        val.put("currency_exponent", TwoFactorHelper.getJsonStringOrDefault(object, "currency_exponent", ""));

                        r.setResult(val);
                        break;

                    // Both checkout fields are always present, empty when missing from the reply.
                    case 11:

                        val = new HashMap<String, String>();
                        val.put("bank_app_checkout_enc_key", TwoFactorHelper.getJsonStringOrDefault(object, "bank_app_checkout_enc_key", ""));
                        val.put("bank_app_checkout_aggregator_id", TwoFactorHelper.getJsonStringOrDefault(object, "bank_app_checkout_aggregator_id", ""));

                        r.setResult(val);
                        break;
                    // Type 13 builds a configuration map whose values differ in type: a Boolean
                    // map, the raw bank_info JSONObject, an image map, an Integer list,
                    // Integer-keyed maps and strings. Each section is added only when the reply
                    // has it, so consumers must expect absent keys.
                    case 13:

                        val = new HashMap<String, Object>();

                        // SDK action flags
                        JSONObject sdk_action = object.optJSONObject("sdk_action");
                        if (sdk_action != null && !JSONObject.NULL.equals(sdk_action)) {
                            Map<String, Boolean> sdkActionMap = new HashMap<String, Boolean>();
                            // optBoolean gives false when a flag is missing.
                            sdkActionMap.put("reset_sdk", sdk_action.optBoolean("reset_sdk"));
                            sdkActionMap.put("reset_profile", sdk_action.optBoolean("reset_profile"));
                            sdkActionMap.put("change_phone_number", sdk_action.optBoolean("change_phone_number"));
                            val.put("sdk_action", sdkActionMap);
                        }

                        // Bank info
                        JSONObject bankInfo = object.optJSONObject("bank_info");
                        if (bankInfo != null && !JSONObject.NULL.equals(bankInfo)) {
                            val.put("bank_info", bankInfo);
                        }

                        // IMAGE INFO ASSET VERSION
                        JSONObject imageObj = object.optJSONObject("image_info");
                        if (imageObj != null && !imageObj.equals(JSONObject.NULL)) {
                            Map<String, Object> imageMap = new HashMap<String, Object>();
                            imageMap.put("mk_img_static_url", TwoFactorHelper.getJsonStringOrDefault(imageObj, "img_static_url", ""));
                            imageMap.put("mk_static_l_version", TwoFactorHelper.getJsonStringOrDefault(imageObj, "img_static_l_version", ""));

                            // Entries map version_no to dyn_url, and an entry failing either
                            // isNotBlank check is skipped. A repeated version_no keeps the last
                            // URL: entries "3"→"a" then "3"→"b" give {"3": "b"}.
                            JSONArray dynUrlList = imageObj.optJSONArray("img_dyn_url_list");
                            if (dynUrlList != null) {
                                Map<String, String> dynUrlMap = new HashMap<String, String>();
                                for (int index = 0; index < dynUrlList.length(); index++) {
                                    JSONObject urlObj = dynUrlList.optJSONObject(index);
                                    if (urlObj != null && !JSONObject.NULL.equals(urlObj)) {
                                        String key = TwoFactorHelper.getJsonStringOrDefault(urlObj, "version_no", "");
                                        String value = TwoFactorHelper.getJsonStringOrDefault(urlObj, "dyn_url", "");
                                        if (TwoFactorHelper.isNotBlank(value) && TwoFactorHelper.isNotBlank(key)) {
                                            dynUrlMap.put(key, value);
                                        }
                                    }
                                }
                                imageMap.put("mk_img_dyn_url_list", dynUrlMap);
                            }
                            imageMap.put("mk_dyn_l_version", TwoFactorHelper.getJsonStringOrDefault(imageObj, "img_dyn_l_version", ""));
                            val.put("image_info", imageMap);
                        }

                        // FOB Bank Id list
                        JSONArray fobList = object.optJSONArray("fob_bank_list");
                        // An empty fob_bank_list adds no key, so absence and an empty list look
                        // the same to readers.
                        if (fobList != null && !JSONObject.NULL.equals(fobList) && fobList.length() > 0) {
                            ArrayList<Integer> fob_bank_ids = parseList(fobList, Integer.class);
                            val.put("fob_bank_list", fob_bank_ids);
                        }

                        JSONObject access_info = object.optJSONObject("access_info");
                        if (access_info != null && !access_info.equals(JSONObject.NULL)) {
                            // ENABLED BANKS LIST parsing
                            JSONObject enabled = access_info.optJSONObject("enabled");
                            if (enabled != null && !enabled.equals(JSONObject.NULL)) {
                                // Keys are turned into Integer through Integer.valueOf and each
                                // array into an Integer list; a key whose array is empty is left
                                // out.
                                Map<Integer, ArrayList<Integer>> enabledBanks = parseEnumListMap(
                                        enabled, Integer.class, Integer.class);
                                val.put("enabled_banks", enabledBanks);
                            }

                            // DISABLED BANKS LIST parsing
                            JSONObject disabled = access_info.optJSONObject("disabled");
                            if (disabled != null && !disabled.equals(JSONObject.NULL)) {
                                Map<Integer, ArrayList<Integer>> disabledBanks = parseEnumListMap(
                                        disabled, Integer.class, Integer.class);
                                val.put("disabled_banks", disabledBanks);
                            }
                        }


                        // Merchant info
                        JSONObject merchant_info = object.optJSONObject("merchant_info");
                        if (merchant_info != null && !merchant_info.equals(JSONObject.NULL)) {
                            // optString yields an empty string when a merchant id is missing.
                            String mk_merchant_id = merchant_info.optString("merchant_id");
                            String mk_merchant_app_id = merchant_info.optString("merchant_app_id");
                            val.put("merchant_id", mk_merchant_id);
                            val.put("merchant_app_id", mk_merchant_app_id);
                        }

                        r.setResult(val);
                        break;
                    default:
                        Log.i(LOG_TAG, "PARSE NONE");
                }
            } else {
                // Maps error fields onto ErrorDetail: error to description, error_code to code,
                // sub_error_code to level, sub_error to detail. Fields that are missing or JSON
                // null are left unset.
                r.setStatus(1);
                ErrorDetail errorDetail = new ErrorDetail();
                if (!object.isNull("error")) {
                    errorDetail.setDescription(TwoFactorHelper.getJsonStringOrDefault(object, "error", null));
                }

                if (!object.isNull("error_code")) {
                    errorDetail.setCode(object.optInt("error_code"));
                }

                if (!object.isNull("sub_error_code")) {
                    errorDetail.setLevel(object.optInt("sub_error_code"));
                }

                if (!object.isNull("sub_error")) {
                    errorDetail.setDetail(TwoFactorHelper.getJsonStringOrDefault(object, "sub_error", null));
                }

                r.setError(errorDetail);
            }
        } catch (JSONException e) {
            // 4 marks unparseable text or a JSON read failure, kept apart from the server-reported
            // failure status 1.
            r.setStatus(4);
            TwoFactorHelper.logError(LOG_TAG, e);
        }
    }

	/**
     * Parse ArrayList as a map
     *
     * @return a map containing objects with their associated arrays
     **/

    public static <T, V> Map<T, ArrayList<V>> parseEnumListMap(JSONObject jsonMap, Class<T> clazzT, Class<V> clazzV) throws JSONException {

        // Each key is converted by calling clazzT's static valueOf(String) through reflection,
        // which works for enums and Integer. If that call fails, for example "abc" with Integer,
        // the error is logged and the list is stored under a null key, where a later failing key
        // replaces it. Keys with empty arrays are skipped. A value that is not an array makes
        // getJSONArray throw JSONException to the caller.
        Map<T, ArrayList<V>> parsMap = new HashMap<T, ArrayList<V>>();

        Iterator<String> iterator = jsonMap.keys();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();

            JSONArray arr = jsonMap.getJSONArray(key);
            if (arr.length() > 0) {
                ArrayList<V> values = parseList(arr, clazzV);

                T keyEnum = null;
                try {
                    Method method = clazzT.getDeclaredMethod("valueOf", String.class);
                    keyEnum = clazzT.cast(method.invoke(null, key));
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    TwoFactorHelper.logError(LOG_TAG, e);
                }
                parsMap.put(keyEnum, values);
            }
        }
        return parsMap;
    }

    public static <T> ArrayList<T> parseList(JSONArray arr, Class<T> clazz) throws JSONException {

        // Skips JSON null entries and casts every other element to clazz; for example [1, null, 2]
        // with Integer gives [1, 2].
        ArrayList<T> values = new ArrayList<T>();
        for (int i = 0; i < arr.length(); ++i) {
            Object value = arr.get(i);
            if (value != null && !value.equals(JSONObject.NULL))
                values.add(clazz.cast(value));
        }
        return values;
    }
	
	/**
     * Decodes a Base64 masked key and unmasks it by XOR-ing its two halves
     * @param key masked key
     * @return unmasked key
     */
    public static byte[] decodeAndUnmask(String key) {

        // The decoded length fixes the split: firstPartLen is half of it and thirdStartIndex a
        // quarter of it.
        byte[] val = Base64.decode(key, Base64.NO_WRAP);
        int totLength = val.length;
        int firstPartLen = totLength / 2;
        int secondStartIndex = firstPartLen;
        int thirdStartIndex = totLength / 4;

        // part1 joins the first quarter with the bytes after the middle block; part2 is the middle
        // block of firstPartLen bytes. For 16 bytes: part1 is bytes 0–3 plus 12–15, part2 is bytes
        // 4–11, and result byte i is part1[i] XOR part2[i].
        byte[] part1 = ByteBuffer.allocate(firstPartLen)
                .put(Arrays.copyOfRange(val, 0, thirdStartIndex))
                .put(Arrays.copyOfRange(val, thirdStartIndex + secondStartIndex, totLength))
                .array();

        byte[] part2 = ByteBuffer.allocate(firstPartLen)
                .put(Arrays.copyOfRange(val, thirdStartIndex, secondStartIndex + thirdStartIndex))
                .array();

        // The decoded input is zeroed once both parts hold copies of its bytes.
        Arrays.fill(val, (byte) 0);

        byte[] resultVal = new byte[firstPartLen];

        for (int i = 0; i < firstPartLen; i++) {
            resultVal[i] = (byte) (part1[i] ^ part2[i]);
        }

        // The parts are zeroed after the XOR, so only the returned array keeps the key bytes.
        Arrays.fill(part1, (byte) 0);
        Arrays.fill(part2, (byte) 0);

        return resultVal;
    }

	
}
