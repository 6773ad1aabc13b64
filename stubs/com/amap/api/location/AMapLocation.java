package com.amap.api.location;

import android.location.Location;

/** Stand-in for the AMap location SDK's fix: the platform Location it came from. */
public class AMapLocation extends Location {
    public AMapLocation(Location location) {
        super(location);
    }
}
