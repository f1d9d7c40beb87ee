/*
 * Stand-in for the payment gateway's Android SDK (com.payu.*), which no registry serves here: only
 * the members the SDK's code calls. Status of a card's issuing bank.
 */
package com.payu.india.Model;

public class CardStatus {

    public int statusCode;
    public String bankName;
}
