/*
 * Reads the last position the system has cached, asking GPS first and the network provider only if
 * GPS has none. No live updates are requested, so the position is fixed when the tracker is built.
 * Callers must check canGetLocation before reading latitude or longitude, because those getters
 * use the stored location directly. When it is false, showSettingsAlert can take the user to the
 * location settings.
 */
package com.zenrira.punjabibynature.takeorder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.ContextThemeWrapper;

import com.zenrira.punjabibynature.R;

/**
 * The device's last known position, from GPS or else from the network.
 */
public class GPSTracker {

    private final Context context;
    private Location location;

    public GPSTracker(Context context) {
        this.context = context;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // getLastKnownLocation returns null when the provider has no cached fix or is
            // disabled, which is why the network provider is tried next.
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            // Without the location permission there is no position.
            location = null;
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        // Throws NullPointerException when no position was found.
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    /**
     * Says that no position is known and offers the location settings.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogTheme))
                .setTitle("GPS settings")
                .setMessage("Location is not enabled. Do you want to open the settings?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
