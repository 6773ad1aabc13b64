package com.amap.api.location;

import android.location.Address;
import android.location.Location;

/**
 * Stand-in for the AMap location SDK's fix: the platform Location it came from, with the city and
 * province of the platform geocoder's address ("" where it has none; it has no city code).
 */
public class AMapLocation extends Location {
    private final Address address;

    public AMapLocation(Location location, Address address) {
        super(location);
        this.address = address;
    }

    public String getCity() {
        return address == null || address.getLocality() == null ? "" : address.getLocality();
    }

    public String getProvince() {
        return address == null || address.getAdminArea() == null ? "" : address.getAdminArea();
    }

    /**
     * Always empty here, whereas AMap's fix carries the city's code.
     */
    public String getCityCode() {
        return "";
    }
}
