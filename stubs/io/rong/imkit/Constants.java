package io.rong.imkit;

/** Stand-in for the app's IM kit copy's shared flags: whether the user has VIP features in chat. */
public class Constants {
    public static boolean isVip = false;
}
