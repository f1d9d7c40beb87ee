/*
 * Builds a readable consent sentence for a payment, signs it, and sends it through
 * ServerApi.authenticate with order, bank, currency and key-state fields, returning the server's
 * response. The wording depends on the payment type and on whether the bank's consent string
 * version is 2 or more. Signing uses the merchant private key when one is given, otherwise the
 * caller's Signature. Along the way it consumes one-shot entries from the PreferenceStore and sets
 * the static consentGiven flag.
 */
package branotia;

import android.app.Activity;

import java.security.PrivateKey;
import java.security.Signature;
import java.util.Arrays;
import java.util.Locale;

import branotia.core.data.MKCryptoException;

import org.json.JSONObject;

public class PaymentConsent {
    public static final String LOG_TAG = "k1" + "-" + "Minkasu";
    /**
     * Process-wide; it is set just before the request is sent, whatever the server answers, and
     * nothing in this class resets it.
     */
    public static boolean consentGiven = false;

    /**
     * Returns null when authRequest is null, ApiResponse2(1, 23) on a MKCryptoException,
     * ApiResponse2(1, 22) after logging any other exception, and otherwise the server's response.
     * authRequest must carry a BankInfo, because it is read before the try block and a null would
     * throw out of the method.
     */
    public static ApiResponse2 createPaymentConsent(Activity activity, PreferenceStore preferenceStore, String serverUrl, String merchantOrderId, String merchantCustomerId, String txnToken, String merchantName, final AuthRequest authRequest, String merchantPrivateKey, Signature signature, String apiKey, String authenticationType, String appVersion, String pinUid) {
        if (authRequest != null) {
            ServerApi serverApi = ServerApi.getInstance();
            // One timestamp serves both the consent text and payment_time_stamp, so the signed
            // sentence and the field agree.
            String mCurrentDate = TwoFactorHelper.getCurrentGmtDate();
            BankInfo bankInfo = authRequest.getBankInfo();
            int authApiVersion = bankInfo.getAuthApiVersion();
            int consentStringVersion = bankInfo.getConsentStringVersion();
            // Without order info this is null, which %s prints as the word null in the sentence.
            String orderId = authRequest.getOrderInfo() != null?authRequest.getOrderInfo().getOrderId():null;
            Locale locale;
            String netBankingAccountRefNo = authRequest.getNetBankingAccountId();
            JSONObject jObject = new JSONObject();
            byte[] signatureBytes;
            String consentText;
            try {
                // CREDIT and NET_BANKING have their own wording; every other payment type is
                // described as a debit card.
                switch (authRequest.getPaymentType()) {
                    case CREDIT:
                        if(consentStringVersion>=2){
                            locale = SdkConfig.locale;
                            // The precision is built from the currency exponent, and the
                            // minor-unit amount is divided by 10 to that power: 12345 with
                            // exponent 2 formats through %.2f as 123.45, using SdkConfig.locale
                            // for the decimal separator. Authentication type f, in any case, reads
                            // Fingerprint, and anything else reads PIN. In this detailed wording a
                            // null type throws and ends as code 22.
                            consentText = "I with customer id %s, who has verified phone number %s, agree using %s to pay the merchant %s the amount of %." + authRequest.getCurrencyExponent() + "f " + authRequest.getCurrency() + " for order id %s using credit card id %s of bank %s for bank transaction id %s with bank custom data %s. Dated - %s";
                            consentText = String.format(locale, consentText, merchantCustomerId, authRequest.getPhoneNumber(), !authenticationType.equalsIgnoreCase("f") ? "PIN" : "Fingerprint", merchantName, authRequest.getPaymentAmount()/Math.pow(10,authRequest.getCurrencyExponent()), orderId, authRequest.getCardId(), bankInfo.getBankName(), authRequest.getBankTransactionId(), authRequest.getBankCustomInfo(), mCurrentDate);
                        }else{
                            locale = SdkConfig.locale;
                            consentText = "I agree to pay the merchant %s the amount of %." + authRequest.getCurrencyExponent() + "f " + authRequest.getCurrency() + " for order id %s using credit card id %s. Dated - %s";
                            consentText = String.format(locale, consentText, merchantName, authRequest.getPaymentAmount()/Math.pow(10,authRequest.getCurrencyExponent()), orderId, authRequest.getCardId(), mCurrentDate);
                        }
                        break;
                    case NET_BANKING:
                        if (consentStringVersion >= 2) {
                            locale = SdkConfig.locale;
                            consentText = "I with customer id %s, who has verified phone number %s, agree using %s to pay the merchant %s the amount of %." + authRequest.getCurrencyExponent() + "f " + authRequest.getCurrency() + " for order id %s using net banking account ref %s of bank %s for bank transaction id %s with bank custom data %s. Dated - %s";
                            consentText = String.format(locale, consentText, merchantCustomerId, authRequest.getPhoneNumber(), !authenticationType.equalsIgnoreCase("f") ? "PIN" : "Fingerprint", merchantName, authRequest.getPaymentAmount()/Math.pow(10,authRequest.getCurrencyExponent()), orderId, authRequest.getNetBankingAccountRef(), bankInfo.getBankName(), authRequest.getBankTransactionId(), authRequest.getBankCustomInfo(), mCurrentDate);
                        } else {
                            locale = SdkConfig.locale;
                            consentText = "I agree to pay the merchant %s the amount of %." + authRequest.getCurrencyExponent() + "f " + authRequest.getCurrency() + " for order id %s using net banking account id %s. Dated - %s";
                            // The short wording names the account from getNetBankingAccountId,
                            // while the detailed wording above uses getNetBankingAccountRef.
                            consentText = String.format(locale, consentText, merchantName, authRequest.getPaymentAmount()/Math.pow(10,authRequest.getCurrencyExponent()), orderId, netBankingAccountRefNo, mCurrentDate);
                        }
                        break;
                    default:
                        if(consentStringVersion>=2){
                            locale = SdkConfig.locale;
                            consentText = "I with customer id %s, who has verified phone number %s, agree using %s to pay the merchant %s the amount of %." + authRequest.getCurrencyExponent() + "f " + authRequest.getCurrency() + " for order id %s using debit card id %s of bank %s for bank transaction id %s with bank custom data %s. Dated - %s";
                            consentText = String.format(locale, consentText, merchantCustomerId, authRequest.getPhoneNumber(), !authenticationType.equalsIgnoreCase("f") ? "PIN" : "Fingerprint", merchantName, authRequest.getPaymentAmount()/Math.pow(10,authRequest.getCurrencyExponent()), orderId, authRequest.getCardId(), bankInfo.getBankName(), authRequest.getBankTransactionId(), authRequest.getBankCustomInfo(), mCurrentDate);
                        }else{
                            locale = SdkConfig.locale;
                            consentText = "I agree to pay the merchant %s the amount of %." + authRequest.getCurrencyExponent() + "f " + authRequest.getCurrency() + " for order id %s using debit card id %s. Dated - %s";
                            consentText = String.format(locale, consentText, merchantName, authRequest.getPaymentAmount()/Math.pow(10,authRequest.getCurrencyExponent()), orderId, authRequest.getCardId(), mCurrentDate);
                        }
                        break;
                }
                // This is true while no public key is stored under "branotia_public_key".
                boolean exponentRequired = TwoFactorHelper.isBlank(preferenceStore.getString("branotia_public_key", ""));
                // A non-blank merchant key is decoded from Base64, parsed and used by signSha256;
                // a blank one leaves signing to the Signature passed in.
                if (!TwoFactorHelper.isBlank(merchantPrivateKey)) {
                    byte[] rawPrivateKey = EncodingUtil.fromBase64(merchantPrivateKey);
                    PrivateKey privateKey = CryptoFacade.parsePrivateKey(rawPrivateKey);
                    // Overwrites the decoded key bytes as soon as the key object exists, so this
                    // copy does not linger in memory.
                    Arrays.fill(rawPrivateKey, (byte) 0);
                    signatureBytes = CryptoFacade.signSha256(consentText, privateKey);
                } else {
                    signatureBytes = CryptoFacade.signData(consentText, signature);
                }

                jObject.put("mk_sdk_version", "3.0.0");
                ApiJson.fillSessionPayload(jObject, activity, authRequest, merchantOrderId, txnToken, appVersion, null, BiometricHelper.getBiometricStatuses(activity, preferenceStore));
                jObject.put("has_iframe", authRequest.hasIframe());
                jObject.put("merchant_name", merchantName);
                jObject.put("bank_name", bankInfo.getBankName());
                jObject.put("merchant_order_id", orderId);
                jObject.put("payment_amount", authRequest.getPaymentAmount());
                jObject.put("payment_time_stamp", mCurrentDate);
                // The exact signed sentence travels with its Base64 signature, so both rest on the
                // same text.
                jObject.put("payment_consent", consentText);
                jObject.put("customer_signature", EncodingUtil.toBase64(signatureBytes));
                jObject.put("bank_custom_info", authRequest.getBankCustomInfo());
                jObject.put("authentication_type", authenticationType);
                jObject.put("pin_uid", pinUid);
                jObject.put("exponent_required", exponentRequired);
                jObject.put("bank_txn_timeout", authRequest.getBankTxnTimeout());
                jObject.put("currency_code", authRequest.getCurrency().getCode());
                jObject.put("currency_exponent", authRequest.getCurrencyExponent());
                jObject.put("auth_api_version", authApiVersion);
                jObject.put("consent_string_version", consentStringVersion);
                jObject.put("netbanking_account_ref",authRequest.getNetBankingAccountRef());
                // One-shot flag: when it is set, the public key of mk_biometric_key is attached
                // and the flag is removed, so only the next consent carries it. The migration
                // value is forwarded and then removed only when its key exists.
                if (preferenceStore.getBoolean("branotia_new_biometric_signature", false)) {
                    JSONObject biometricKeys = new JSONObject();
                    biometricKeys.put("biometric_public_key", EncodingUtil.toBase64(BiometricHelper.getPublicKey2("mk_biometric_key").getEncoded()));
                    jObject.put("biometric_keys", biometricKeys);
                    preferenceStore.remove("branotia_new_biometric_signature");
                    if (preferenceStore.contains("branotia_biometric_keys_migration")) {
                        jObject.put("biometric_keys_migration", preferenceStore.getBoolean("branotia_biometric_keys_migration", false));
                        preferenceStore.remove("branotia_biometric_keys_migration");
                    }
                }
                // The stored server fragment is sent once and then deleted; its presence also adds
                // net_banking_acct_id.
                String privateKeyServerFragment = preferenceStore.getString("private_key_server_fragment", "");
                if (privateKeyServerFragment != null && privateKeyServerFragment.length() > 0) {
                    jObject.put("private_key_server_fragment", privateKeyServerFragment);
                    preferenceStore.remove("private_key_server_fragment");
                    jObject.put("net_banking_acct_id", netBankingAccountRefNo);
                }
                // Net banking outside the login flow also sends an onboarding timestamp and the
                // account id. The timestamp comes from a fresh call, so it can differ from
                // mCurrentDate.
                if (PaymentType.NET_BANKING == authRequest.getPaymentType() && ! "login".equals(authRequest.getFlowType())) {
                    jObject.put("netbanking_onboarding_timestamp",TwoFactorHelper.getCurrentGmtDate());
                    jObject.put("net_banking_acct_id", netBankingAccountRefNo);
                }
                // The signature is already encoded into the JSON, so the raw bytes are wiped
                // before the call.
                Arrays.fill(signatureBytes, (byte) 0);
                consentGiven = true;
                // merchantCustomerId and apiKey go to authenticate alongside the payload rather
                // than inside it.
                return serverApi.authenticate(serverUrl, jObject, merchantCustomerId, apiKey);
            } catch (MKCryptoException e) {
                return new ApiResponse2(1, 23);
            } catch (Exception e2) {
                TwoFactorHelper.logError(LOG_TAG, e2);
                return new ApiResponse2(1, 22);
            }
        }
        return null;
    }
}
