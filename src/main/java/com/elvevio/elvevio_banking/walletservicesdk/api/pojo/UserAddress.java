/*
 * Postal address holding an address line, city code, country and zip code, all set through one
 * four-argument constructor.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class UserAddress implements Serializable {
    private String addressLine;

    private String cityCode;

    private String country;

    private String zipCode;

    /**
     * Arguments map by position: addr1 goes to addressLine and pinCode to zipCode, so the
     * parameter names differ from the field names.
     */
    public UserAddress(String addr1, String cityCode, String country, String pinCode) {
        this.addressLine = addr1;
        this.cityCode = cityCode;
        this.country = country;
        // All four are stored as given, null or empty included; there is no no-argument
        // constructor.
        this.zipCode = pinCode;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountry() {
        return country;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
