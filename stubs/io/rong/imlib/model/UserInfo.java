package io.rong.imlib.model;

import android.net.Uri;

/**
 * Stand-in for the RongCloud IM client's UserInfo (the IM SDK is not served by any registry):
 * a user's id, name, portrait and extra JSON as the IM user cache keeps them.
 */
public class UserInfo {
    private String userId;
    private String name;
    private Uri portraitUri;
    private String extra;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() { return userId; }

    public String getName() { return name; }

    public Uri getPortraitUri() { return portraitUri; }

    public String getExtra() { return extra; }

    public void setExtra(String extra) { this.extra = extra; }
}
