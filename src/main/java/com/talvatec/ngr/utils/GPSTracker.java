/*
 * Takes a one-time location snapshot when constructed and never updates it afterwards. The getters
 * only return what the constructor found. showSettingsAlert lets the user jump to the system
 * location settings, for example when canGetLocation is false.
 */
package com.talvatec.ngr.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

public class GPSTracker {

    private final Context mContext;
    private boolean canGetLocation;
    private double latitude, longitude;

    // Takes the last known fix of the GPS or network provider; 0,0 when there is none or no permission.
    public GPSTracker(Context context) {
        mContext = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True if either provider is enabled, even when neither has a last fix. A caller can
        // therefore see true together with coordinates 0,0.
        canGetLocation = gps || network;
        try {
            // GPS is tried first. The network provider is asked only when GPS is off or had no
            // fix.
            Location location = gps ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
            if (location == null && network) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void showSettingsAlert() {
        // Needs an Activity context with an AppCompat theme, since the support AlertDialog cannot
        // be shown from an application context.
        new AlertDialog.Builder(mContext)
                .setTitle("Location settings")
                .setMessage("Location is turned off. Do you want to open the location settings?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system location settings screen. Nothing here rereads the
                        // location when the user comes back.
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
