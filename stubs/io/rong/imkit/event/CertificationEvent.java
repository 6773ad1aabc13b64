package io.rong.imkit.event;

/**
 * Stand-in for the app's IM kit copy's CertificationEvent (the IM kit is not served by any
 * registry): the user id and extra parsed from a certification link.
 */
public class CertificationEvent {
    public final int userId;
    public final String extra;

    public CertificationEvent(int userId, String extra) {
        this.userId = userId;
        this.extra = extra;
    }
}
