// Stand-in for the vendor push SDK's checked exception (com.vivo.push.util), not served by any registry.
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
