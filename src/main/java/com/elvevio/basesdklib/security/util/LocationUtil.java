/*
 * Reads a one-off device position from the last known fix when the object is built, and exposes it
 * through getters. The constructor calls getLocation, which prefers the GPS provider and falls
 * back to the network provider only when GPS is off, registers this object for updates, reads the
 * last known location, then unregisters before returning. Because the listener callbacks are empty
 * and updates are removed at once, values never change after construction; the getters only
 * re-read the same cached Location. showSettingsAlert is separate and lets the user open the
 * system location settings.
 */
package com.elvevio.basesdklib.security.util;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

public class LocationUtil implements LocationListener {
    private static final String TAG = "GetLocation";
    private Context context;
    /**
     * True once either provider is enabled, even when no fix was found.
     */
    private boolean canGetLocation = false;

    private Location location;
    private double latitude;
    private double longitude;
    private float accuracy;
    private long time;
    /**
     * Passed to requestLocationUpdates as meters; the time value below is in milliseconds.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    private static final long MIN_TIME_BW_UPDATES = 2000;

    public LocationUtil(Context context) {
        this.context = context;
        getLocation();
    }

    private void getLatLong(LocationManager locationManager){
        locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                MIN_TIME_BW_UPDATES,
                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

        // Null when GPS has no cached fix; latitude and longitude then keep their default 0.
        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }
    private void getLocation() {

        try {
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);

            boolean isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            boolean isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both providers off nothing is registered and canGetLocation stays false.
            if (!isGPSEnabled && !isNetworkEnabled) {
            } else {
                this.canGetLocation = true;

                if (isGPSEnabled) {
                    getLatLong(locationManager);
                } else if (location == null) {

                    // Reached only when GPS is disabled and network enabled; location is still
                    // null here because the constructor is the only caller.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                    }
                }
                // Unregisters immediately, so values come only from getLastKnownLocation, never
                // from onLocationChanged.
                locationManager.removeUpdates(this);

            }

        } catch (Exception e) {
            // Any failure, such as a SecurityException when location permission is missing, is
            // swallowed; canGetLocation may already be true while coordinates remain 0.
            e.toString();
        }
    }

    public boolean canGetLocation() {
        return this.canGetLocation;
    }

    public float getAccuracy(){
        // With a null location this returns the field's current value, which stays 0 unless set
        // earlier.
        if (location != null) {
            accuracy = location.getAccuracy();
        }
        return accuracy;
    }

    public long getGpsTime() {
        if (location != null) {
            time = location.getTime();
        }
        return time;
    }

    public double getLatitude() {
        if (location != null) {
            latitude = location.getLatitude();
        }
        return latitude;
    }

    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }
        return longitude;
    }


    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }

    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle("GPS settings");

        // Setting Dialog Message
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");

        // On pressing Settings button
        alertDialog.setPositiveButton("Settings", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Opens the system location settings screen from the stored context.
            context.startActivity(intent);
        });

        // On pressing cancel button
        alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());

        // Showing Alert Message
        alertDialog.show();
    }

}
