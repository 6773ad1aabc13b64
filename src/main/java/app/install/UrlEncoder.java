/*
 * Form-encodes keys and values the same way with URLEncoder in UTF-8; "a b&c" becomes "a+b%26c".
 */
package app.install;

import java.net.URLEncoder;

/**
 * Form encoding in UTF-8. A failure gives null, and ApiRequester then skips the pair.
 */
public class UrlEncoder {

    public String encodeKey(String key) {
        return encode(key);
    }

    public String encodeValue(String value) {
        return encode(value);
    }

    public final String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
