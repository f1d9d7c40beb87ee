/*
 * Numbers each reportable authentication failure with a fixed integer and fills code-to-constant
 * and constant-to-code maps once, when the class loads. Because the codes are distinct, no map
 * entry overwrites another.
 */
package branotia;

import java.util.HashMap;
import java.util.Map;

/**
 * Error codes used when reporting authentication results.
 */

public enum ErrorCode {
    NONE(0),
    OPT_VERIFY_FAILED(1),
    ACCOUNT_CHANGE(2),
    OTP_SCREEN_CLOSE(3),
    PIN_SCREEN_CLOSE(4),
    PAY_SCREEN_CLOSE(5),
    BANK_ACCOUNTID_NOT_FOUND(6),
    OTP_EXCEEDED(7),
    RESEND_EXCEEDED(8),
    PHONE_CHANGE(9),
    PHONE_HASH_MISMATCH(10),
    PAYPIN_DISABLED(11),
    PAYPIN_VERIFICATION_EXCEEDED(12),
    PUBLIC_KEY_EXPIRED(13),
    UNVERIFIED_CUSTOMER(14),
    FORGOT_PIN(15),
    INVALID_TIMESTAMP(16),
    INVALID_BANK_CERTIFICATE(17),
    MERCHANT_ID_MISMATCH(18),
    PAYMENT_TIMESTAMP_OLD(19),
    VERIFY_OTP_SCREEN(20),
    CREATE_PIN_SCREEN(21),
    PAYMENT_CALL(22),
    CHANGE_PIN_SCREEN(23),
    ENABLE_DISABLE_FP_SCREEN(24),
    PAYMENT_SCREEN(25),
    CA_NOT_ENOUGH_BALANCE(26),
    NOT_ENOUGH_BALANCE(27),
    GREATER_INT_VALUE(28),
    MERCHANT_DISABLED(29),
    PAYMENT_TIMEOUT(30),
    SETUP_CODE_TIMEOUT(31),
    CUSTOMER_DEACTIVATED(32),
    UNKNOWN_ERROR(33),
    PAYPIN_SETUP_FAILED(34),
    SDK_MODE_CHANGE(35),
    BANK_APP_CHECKOUT_FAILED(36),
    NB_LANDING_SCREEN_CLOSE(37),
    INVALID_CURRENCY_EXPONENT(38),
    ZERO_INT_VALUE(39),
    ACCOUNT_FLAGGED(40),
    SDK_INIT_BLOCKED(41),
    /**
     * Codes run from 0 to 41 without gaps and then jump to 43, so map.get(42) returns null, and so
     * does any code outside that range.
     */
    VERIFICATION_ATTEMPTS_EXCEEDED(43);


    ErrorCode(int code) {
        this.errorCode = code;
    }

    public final int errorCode;

    /**
     * Filled by the static block below. Lookups of unknown integers return null rather than
     * throwing.
     */
    public static final Map<Integer, ErrorCode> map = new HashMap<>();
    public static final Map<ErrorCode, Integer> mapStr = new HashMap<>();
    static {
        for(ErrorCode code: ErrorCode.values()) {
            map.put(code.errorCode, code);
            mapStr.put(code, code.errorCode);
        }
    }

    public int getErrorCode() {
        return errorCode;
    }
}
