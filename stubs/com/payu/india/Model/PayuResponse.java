/*
 * Stand-in for the payment gateway's Android SDK (com.payu.*), which no registry serves here: only
 * the members the SDK's code calls. The answer of a gateway web-service command.
 */
package com.payu.india.Model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PayuResponse {

    private Object rawResponse;
    private ArrayList netBanks;
    private ArrayList<StoredCard> storedCards;
    private HashMap<String, CardStatus> issuingBankStatus;

    /** Takes the parts of a gateway answer: net banks (titles), stored cards, issuing banks' status. */
    public void fill(JSONObject answer) {
        rawResponse = answer.toString();
        JSONObject banks = answer.optJSONObject("netbanking");
        if (banks != null) {
            netBanks = new ArrayList<String>();
            for (Iterator<String> it = banks.keys(); it.hasNext(); ) netBanks.add(banks.optString(it.next()));
        }
        JSONArray cards = answer.optJSONArray("cards");
        if (cards != null) {
            storedCards = new ArrayList<>();
            for (int i = 0; i < cards.length(); i++) {
                JSONObject c = cards.optJSONObject(i);
                StoredCard card = new StoredCard();
                card.setNameOnCard(c.optString("name_on_card"));
                card.setCardName(c.optString("card_name"));
                card.setCardMode(c.optString("card_mode"));
                card.setCardType(c.optString("card_mode"));
                card.setMaskedCardNumber(c.optString("card_no"));
                card.setCardBin(c.optString("card_bin"));
                card.setCardToken(c.optString("card_token"));
                card.setExpiryMonth(c.optString("expiry_month"));
                card.setExpiryYear(c.optString("expiry_year"));
                card.setIssuingBank(c.optString("issuing_bank"));
                card.setIsExpired(false);
                storedCards.add(card);
            }
        }
        JSONObject status = answer.optJSONObject("issuingBankStatus");
        if (status != null) {
            issuingBankStatus = new HashMap<>();
            for (Iterator<String> it = status.keys(); it.hasNext(); ) {
                CardStatus s = new CardStatus();
                s.bankName = it.next();
                s.statusCode = status.optInt(s.bankName);
                issuingBankStatus.put(s.bankName, s);
            }
        }
    }

    public Object getRawResponse() {
        return rawResponse;
    }

    public boolean isResponseAvailable() {
        return rawResponse != null;
    }

    /**
     * In this stub the list holds only the bank titles as strings, taken from the values of the
     * answer's netbanking object; the gateway SDK's list holds PaymentDetails objects, which carry
     * the bank code as well.
     */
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
