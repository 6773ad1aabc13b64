/*
 * getOaid returns the volatile oaid field as it stands; start reads nothing into it, so the value
 * stays null unless something assigns the field directly.
 */
package io.openinstall.sdk;

import android.content.Context;

/**
 * The OAID ("oa"). It comes from the vendors' MSA SDK, which this build does not carry, so none
 * is read and null is sent.
 */
public class OaidReader {
    public volatile String oaid;

    public void start(Context context) {
    }

    public String getOaid() {
        return oaid;
    }
}
