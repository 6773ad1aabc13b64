package com.amap.api.location;

/** Stand-in for the AMap location SDK's listener: called with each fix. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
