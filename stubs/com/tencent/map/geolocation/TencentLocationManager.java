package com.tencent.map.geolocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Tencent map location SDK (not served; a location service of a device): a request is answered
 * with the newest fix that the system's location service knows (GPS only when the request allows it), named
 * through the system's geocoder where it has one. With no fix the listener hears an error.
 */
public class TencentLocationManager {

    public static final int ERROR_NO_FIX = 404;

    private static TencentLocationManager instance;

    private final Context context;
    private final java.util.Set<TencentLocationListener> listeners = new java.util.HashSet<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setUserAgreePrivacy(boolean agree) {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    public void setDeviceID(Context context, String deviceId) {
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        Looper looper = Looper.myLooper();
        return requestLocationUpdates(request, listener, looper != null ? looper : Looper.getMainLooper());
    }

    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener,
                                      Looper looper) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    if (!listeners.contains(listener)) {
                        return;
                    }
                }
                Location fix = lastFix(request.isAllowGPS());
                if (fix == null) {
                    listener.onLocationChanged(null, ERROR_NO_FIX, "no location fix");
                } else {
                    listener.onLocationChanged(new Fix(fix, describe(fix)), TencentLocation.ERROR_OK, "OK");
                }
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @SuppressLint("MissingPermission")
    private Location lastFix(boolean allowGps) {
        LocationManager system = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (system == null) {
            return null;
        }
        Location best = null;
        for (String provider : system.getProviders(true)) {
            if (!allowGps && LocationManager.GPS_PROVIDER.equals(provider)) {
                continue;
            }
            try {
                Location l = system.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException e) {
                return null;
            }
        }
        return best;
    }

    private Address describe(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    private static final class Fix implements TencentLocation {
        private final Location location;
        private final Address address;

        Fix(Location location, Address address) {
            this.location = location;
            this.address = address;
        }

        public String getNation() {
            return address == null ? null : address.getCountryName();
        }

        public String getProvince() {
            return address == null ? null : address.getAdminArea();
        }

        public String getCity() {
            return address == null ? null : address.getLocality();
        }

        public String getDistrict() {
            return address == null ? null : address.getSubLocality();
        }

        public String getStreet() {
            return address == null ? null : address.getThoroughfare();
        }

        public String getStreetNo() {
            return address == null ? null : address.getSubThoroughfare();
        }

        public String getAddress() {
            return address == null ? null : address.getAddressLine(0);
        }

        public String getName() {
            return address == null ? null : address.getFeatureName();
        }

        public double getLongitude() {
            return location.getLongitude();
        }

        public double getLatitude() {
            return location.getLatitude();
        }

        public String getProvider() {
            return location.getProvider();
        }
    }
}
