package com.quatevio.product.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.List;
import java.util.Locale;

/**
 * The device location as a place name. setListener asks the location service for one fix; the
 * district (sub-locality) and city of that fix are kept for getLocationName / getLocationCity,
 * then the listener is told.
 */
public class LocationUtils {

    public interface LocationListener {
        void onLocationReady();
    }

    private static String locationName;
    private static String locationCity;

    private final Context context;
    private final LocationManager locationManager;

    public LocationUtils(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The district of the last fix, e.g. "历下区"; null before any. */
    public static String getLocationName() {
        return locationName;
    }

    /** The city of the last fix, e.g. "济南市"; null before any. */
    public static String getLocationCity() {
        return locationCity;
    }

    public boolean isGpsEnabled() {
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Opens the system location settings. */
    public void openGps() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Requests one fix (network, else GPS); on it the names are updated and the listener called. */
    @SuppressLint("MissingPermission")
    public void setListener(final LocationListener listener) {
        if (locationManager == null) {
            return;
        }
        String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        try {
            locationManager.requestSingleUpdate(provider, new android.location.LocationListener() {
                @Override
                public void onLocationChanged(final Location location) {
                    // the geocoder asks the network: off the main thread, the listener back on it
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            readAddress(location);
                            if (listener != null) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onLocationReady();
                                    }
                                });
                            }
                        }
                    }).start();
                }

                @Override
                public void onStatusChanged(String provider, int status, android.os.Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void readAddress(Location location) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                locationName = address.getSubLocality();
                locationCity = address.getLocality();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
