/*
 * Holds the chosen UPI account's number, id, bank name and virtual address as process-wide static
 * fields.
 */
package com.elvevio.elvevio_banking.upisdk.api.util;

/**
 * The UPI account the user chose in the banking flow.
 */
public final class UpiUtil {

    private static String accNo;
    private static String accId;
    private static String bankName;
    private static String virtualAddress;

    private UpiUtil() {
    }

    /**
     * Each getter returns null until its field has been assigned.
     */
    public static String getaccNo() {
        return accNo;
    }

    public static String getAccId() {
        return accId;
    }

    public static String getBankName() {
        return bankName;
    }

    public static String getVirtualAddress() {
        return virtualAddress;
    }
}
