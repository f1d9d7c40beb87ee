/*
 * Stand-in for the payment gateway's Android SDK (com.payu.*), which no registry serves here: only
 * the members the SDK's code calls. The answer of a gateway web-service command.
 */
package com.payu.india.Model;

import java.util.ArrayList;
import java.util.HashMap;

public class PayuResponse {

    public Object rawResponse;
    public ArrayList netBanks;
    public ArrayList<StoredCard> storedCards;
    public HashMap<String, CardStatus> issuingBankStatus;

    public Object getRawResponse() {
        return rawResponse;
    }

    public boolean isResponseAvailable() {
        return rawResponse != null;
    }

    public ArrayList getNetBanks() {
        return netBanks;
    }

    public ArrayList<StoredCard> getStoredCards() {
        return storedCards;
    }

    public HashMap<String, CardStatus> getIssuingBankStatus() {
        return issuingBankStatus;
    }
}
