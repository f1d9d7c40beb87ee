/*
 * Stand-in for the payment gateway's Android SDK (com.payu.*), which no registry serves here: only
 * the members the SDK's code calls. Form body of a gateway web-service command.
 */
package com.payu.india.PostParams;

import com.payu.india.Model.MerchantWebService;
import com.payu.paymentparamhelper.PostData;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class MerchantWebServicePostParams {

    private final MerchantWebService service;

    public MerchantWebServicePostParams(MerchantWebService service) {
        this.service = service;
    }

    public PostData getMerchantWebServicePostParams() {
        if (service.getKey() == null || service.getCommand() == null || service.getHash() == null) {
            return new PostData(5, "Mandatory param missing");
        }
        return new PostData(0, "key=" + enc(service.getKey()) + "&command=" + enc(service.getCommand())
                + "&var1=" + enc(service.getVar1() == null ? "default" : service.getVar1()) + "&hash=" + enc(service.getHash()));
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
