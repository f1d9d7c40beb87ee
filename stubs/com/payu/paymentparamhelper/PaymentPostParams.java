/*
 * Stand-in for the payment gateway's Android SDK (com.payu.*), which no registry serves here: only
 * the members the SDK's code calls. Builds the form body posted to the gateway for a payment:
 * url-encoded key=value pairs with the mode as "pg"; code 5 when key, txnid, amount or hash is missing.
 */
package com.payu.paymentparamhelper;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class PaymentPostParams {

    private final PaymentParams params;
    private final String mode;

    public PaymentPostParams(PaymentParams params, String mode) {
        this.params = params;
        this.mode = mode;
    }

    public PostData getPaymentPostParams() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("key", params.getKey());
        m.put("txnid", params.getTxnId());
        m.put("amount", params.getAmount());
        m.put("productinfo", params.getProductInfo());
        m.put("firstname", params.getFirstName());
        m.put("email", params.getEmail());
        m.put("phone", params.getPhone());
        m.put("surl", params.getSurl());
        m.put("furl", params.getFurl());
        m.put("hash", params.getHash());
        m.put("pg", mode);
        m.put("bankcode", "NB".equals(mode) ? params.getBankCode() : "CC");
        m.put("ccnum", params.getCardNumber());
        m.put("ccname", params.getNameOnCard());
        m.put("ccexpmon", params.getExpiryMonth());
        m.put("ccexpyr", params.getExpiryYear());
        m.put("ccvv", params.getCvv());
        m.put("store_card_token", params.getCardToken());
        m.put("store_card", params.getStoreCard() == 1 ? "1" : null);
        m.put("user_credentials", params.getUserCredentials());
        for (String required : new String[]{"key", "txnid", "amount", "hash"}) {
            if (m.get(required) == null || m.get(required).isEmpty()) return new PostData(5, "Mandatory param " + required + " is missing");
        }
        return new PostData(0, encode(m));
    }

    static String encode(Map<String, String> m) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet()) {
            if (e.getValue() == null) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }
}
