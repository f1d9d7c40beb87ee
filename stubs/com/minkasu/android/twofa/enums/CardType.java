/* Stand-in for the 2FA vendor library (com.minkasu.android.twofa), which is not served: only the members the branotia code calls. */
package com.minkasu.android.twofa.enums;

/** The card's network; its lower-case name is the name of its image. */
public enum CardType {
    VISA, MASTERCARD, RUPAY, AMEX
}
