/*
 * Serializable bean of twenty-one fields, twenty strings and one boolean, each with one plain
 * getter and one plain setter that store and return values unchanged, with no validation, so null
 * passes straight through. There is no constructor beyond the default, so a caller fills the
 * fields one by one, and any field left unset reads back as null, or false for the boolean.
 */
package com.elvevio.basesdklib.api.model;

import java.io.Serializable;

public class DeviceInfo implements Serializable{
    /**
     * A fixed serialVersionUID lets Java serialization read older streams of this class after
     * fields are added or removed: missing fields get their defaults and unknown ones are skipped;
     * changing a field's type is not covered.
     */
    private static final long serialVersionUID = 1L;


    private String deviceType;
    private String deviceMake;
    private String deviceModel;
    private String appId;
    private String osType;
    private String osVersion;
    /**
     * A primitive, so it defaults to false and can never be null, unlike the String fields around
     * it.
     */
    private boolean appInstalled;  //true if elvevio is installed
    private String simID;
    private String deviceId;
    private String deviceIdType;

    /**
     * Four independent proof strings; setting one does not touch the others, so a caller must fill
     * each one it needs.
     */
    private String deviceProof;
    private String deviceIDProof;
    private String simProof;
    private String simIDProof;
    private String extraData;

    /**
     * Four generic slots with no meaning fixed by this class; whatever a caller stores is returned
     * as is.
     */
    private String deviceMetaData1;
    private String deviceMetaData2;
    private String deviceMetaData3;
    private String deviceMetaData4;

    private String elvevioAppVersion;
    private String elvevioSdkVersion;


    public String getAppId() {
        return appId;
    }

    /**
     * Returns the primitive flag, so false is returned both when it was set false and when it was
     * never set.
     */
    public boolean getAppInstalled() {
        return appInstalled;
    }

    public String getDeviceIDProof() {
        return deviceIDProof;
    }

    /**
     * deviceId and deviceIdType are separate fields; changing one does not update the other, so a
     * caller keeps them consistent.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIdType() {
        return deviceIdType;
    }

    public String getDeviceMake() {
        return deviceMake;
    }

    public String getDeviceMetaData1() {
        return deviceMetaData1;
    }

    public String getDeviceMetaData2() {
        return deviceMetaData2;
    }

    public String getDeviceMetaData3() {
        return deviceMetaData3;
    }

    public String getDeviceMetaData4() {
        return deviceMetaData4;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceProof() {
        return deviceProof;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getSimID() {
        return simID;
    }

    public String getSimIDProof() {
        return simIDProof;
    }

    public String getSimProof() {
        return simProof;
    }

    public String getElvevioAppVersion() {
        return elvevioAppVersion;
    }

    public String getElvevioSdkVersion() {
        return elvevioSdkVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppInstalled(boolean appInstalled) {
        this.appInstalled = appInstalled;
    }

    public void setDeviceIDProof(String deviceIDProof) {
        this.deviceIDProof = deviceIDProof;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceIdType(String deviceIdType) {
        this.deviceIdType = deviceIdType;
    }

    public void setDeviceMake(String deviceMake) {
        this.deviceMake = deviceMake;
    }

    public void setDeviceMetaData1(String deviceMetaData1) {
        this.deviceMetaData1 = deviceMetaData1;
    }

    public void setDeviceMetaData2(String deviceMetaData2) {
        this.deviceMetaData2 = deviceMetaData2;
    }

    public void setDeviceMetaData3(String deviceMetaData3) {
        this.deviceMetaData3 = deviceMetaData3;
    }

    public void setDeviceMetaData4(String deviceMetaData4) {
        this.deviceMetaData4 = deviceMetaData4;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceProof(String deviceProof) {
        this.deviceProof = deviceProof;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setSimID(String simID) {
        this.simID = simID;
    }

    public void setSimIDProof(String simIDProof) {
        this.simIDProof = simIDProof;
    }

    public void setSimProof(String simProof) {
        this.simProof = simProof;
    }

    public void setElvevioAppVersion(String elvevioAppVersion) {
        this.elvevioAppVersion = elvevioAppVersion;
    }

    public void setElvevioSdkVersion(String elvevioSdkVersion) {
        this.elvevioSdkVersion = elvevioSdkVersion;
    }
}
