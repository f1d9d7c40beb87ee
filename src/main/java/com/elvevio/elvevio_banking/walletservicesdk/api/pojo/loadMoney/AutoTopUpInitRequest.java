package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.loadMoney;

/**
 * Has no fields, getters or setters, so all instances hold the same state.
 */
public class AutoTopUpInitRequest {
    public AutoTopUpInitRequest(String emailId, String phoneNumber) {
        // The arguments are not stored.
    }

}
