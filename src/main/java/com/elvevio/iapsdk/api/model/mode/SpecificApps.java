/*
 * Names one app by label, package and priority, with an icon attached at run time, and implements
 * Parcelable so it can travel in an Android Parcel.
 */
package com.elvevio.iapsdk.api.model.mode;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class SpecificApps implements Parcelable {

    private String appName;
    private String appPackage;
    private int appPriority;
    /**
     * Transient and never written to the parcel, so after a round trip through a Parcel the icon
     * is null and must be set again.
     */
    private transient Drawable icon;

    public SpecificApps() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: name, package, priority; changing
     * one order without the other corrupts the values.
     */
    public SpecificApps(Parcel in) {
        appName = in.readString();
        appPackage = in.readString();
        appPriority = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<SpecificApps> CREATOR
            = new Parcelable.Creator<SpecificApps>() {

        public SpecificApps createFromParcel(Parcel in) {
            return new SpecificApps(in);
        }

        public SpecificApps[] newArray(int size) {
            return new SpecificApps[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public int getAppPriority() {
        return appPriority;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setAppPriority(int appPriority) {
        this.appPriority = appPriority;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(appPackage);
        dest.writeInt(appPriority);
    }
}
