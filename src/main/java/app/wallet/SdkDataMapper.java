package app.wallet;

import android.app.Activity;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elvevio.basesdklib.api.model.DeviceInfo;
import com.elvevio.iapsdk.api.model.AuthenticationResponse;
import com.elvevio.iapsdk.api.model.KeyValue;
import com.elvevio.walletsdk.R;

import app.device.PhoneInfo;
import event.EventEntry;
import payment.PaymentResponseData;

import java.util.ArrayList;

public final class SdkDataMapper {

    /**
     * Common Gson
     */
    public static Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Pending event entries
     */
    public static ArrayList<EventEntry> pendingItems;

    /**
     * Maps an authentication response to payment response data
     */
    public static PaymentResponseData fromAuthResponse(AuthenticationResponse responseData) {
        // Never returns null. A null response or null data gives an empty object.
        PaymentResponseData response = new PaymentResponseData();

        if (responseData != null && responseData.getData() != null) {
            // Null fields keep their defaults. chargeAttempted and txnDate are copied even when
            // unset.
            if (null != responseData.getData().getMerTxnId()) {
                response.merTxnId = responseData.getData().getMerTxnId();
            }
            if (null != responseData.getData().getMerchantId()) {
                response.merchantId = responseData.getData().getMerchantId();
            }
            if (null != responseData.getData().getElvevioTxnId()) {
                response.elvevioTxnId = responseData.getData().getElvevioTxnId();
            }
            response.chargeAttempted = responseData.getData().getChargeAttempted();

            if (null != responseData.getData().getTxnAmt()) {
                response.txnAmt = responseData.getData().getTxnAmt();
            }
            response.txnDate = responseData.getData().getTxnDate();

            if (null != responseData.getResCode()) {
                response.resCode = responseData.getResCode();
            }
            if (null != responseData.getResDesc()) {
                response.resDesc = responseData.getResDesc();
            }
        }
        return response;
    }

    public static DeviceInfo buildDeviceInfo(Activity activity) {
        PhoneInfo pInfo = PhoneInfo.getInstance(activity);
        DeviceInfo deviceInfo = new DeviceInfo();

        String packageName;
        // If getPackageName throws, the app_id string resource becomes the app id.
        try {
            activity.getPackageName();
            packageName = activity.getPackageName();
        } catch (Exception e) {
            e.toString();
            packageName = activity.getResources().getString(R.string.app_id);
        }

        deviceInfo.setAppId(packageName);
        deviceInfo.setAppInstalled(false);
        deviceInfo.setDeviceId(pInfo.deviceId);
        deviceInfo.setDeviceType("3");
        deviceInfo.setDeviceMake(pInfo.manufacturer);
        deviceInfo.setDeviceModel(pInfo.model);
        // Fields not collected from the device are sent as the literal "NA".
        deviceInfo.setSimIDProof("NA");
        deviceInfo.setDeviceMetaData3("NA");
        deviceInfo.setElvevioSdkVersion("NA");
        deviceInfo.setExtraData("NA");
        deviceInfo.setDeviceMetaData4("NA");
        deviceInfo.setSimProof("NA");
        deviceInfo.setSimID("NA");
        deviceInfo.setOsVersion(pInfo.osVersion);
        deviceInfo.setDeviceProof("NA");
        deviceInfo.setDeviceMetaData2("NA");
        deviceInfo.setDeviceMetaData1("NA");
        deviceInfo.setOsType("Android");
        TelephonyManager telephonyManager = PhoneInfo.telephonyManager;
        deviceInfo.setElvevioAppVersion(null);

        return deviceInfo;
    }

    public static PaymentResponseData fromKeyValues(ArrayList<KeyValue> responseData) {
        // Unlike fromAuthResponse, a null list gives null, not an empty object.
        PaymentResponseData response = null;

        if (null != responseData) {
            response = new PaymentResponseData();

            // Ids match exactly and case-sensitively. Unknown ids are ignored, and a repeated id
            // keeps its last value. Each entry and its id must be non-null.
            for (KeyValue kvPair : responseData) {
                if (kvPair.getId().equals("resCode")) {
                    response.resCode = kvPair.getValue();
                }
                if (kvPair.getId().equals("chargeAttempted")) {
                    // Boolean.valueOf gives true only for "true" in any letter case. Any other
                    // text, including null, gives false.
                    response.chargeAttempted = Boolean.valueOf(kvPair.getValue());
                }
                if (kvPair.getId().equals("merTxnId")) {
                    response.merTxnId = kvPair.getValue();
                }
                if (kvPair.getId().equals("txnAmt")) {
                    response.txnAmt = kvPair.getValue();
                }
                if (kvPair.getId().equals("resDesc")) {
                    response.resDesc = kvPair.getValue();
                }
                if (kvPair.getId().equals("elvevioTxnId")) {
                    response.elvevioTxnId = kvPair.getValue();
                }
                if (kvPair.getId().equals("txnDate")) {
                    // Long.parseLong throws NumberFormatException on a non-numeric or null value,
                    // and that ends the whole mapping.
                    response.txnDate = Long.parseLong(kvPair.getValue());
                }
                if (kvPair.getId().equals("merchantId")) {
                    response.merchantId = kvPair.getValue();
                }
            }
        }

        return response;
    }

    public static long toMinorUnits(double price) {
        // Rounding absorbs binary error: 19.99 * 100 is 1998.9999999999998, which becomes 1999.
        // Halves round toward positive infinity, so a product of -150.5 becomes -150.
        return Math.round(price * 100.0D);
    }
}
