/*
 * Pulls marker-tagged plain text and HTML from the first clipboard item into a record, tracks
 * which forms were found in a bit mask (1 for text, 2 for HTML), and checks an embedded timestamp
 * for expiry. The record round-trips through JSON under the keys pbText, pbHtml and pbType; the
 * valid flag is not serialized, so it is lost on that round trip.
 */
package app.install;

import android.content.ClipData;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ClipInfo {
    public String html;
    public boolean valid;
    public String text = null;
    public int type = 0;

    public int getType() {
        return this.type;
    }

    public String getText() {
        return this.text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHtml() {
        return this.html;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Bits accumulate, so a clip whose text and HTML both carry the marker ends with type 3.
     */
    public void addType(int typeMask) {
        this.type |= typeMask;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    /**
     * True if any bit of checkType is set, so hasType(3) is true for type 1 or type 2.
     */
    public boolean hasType(int checkType) {
        return (checkType & this.type) != 0;
    }

    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so an unset text or html is
            // simply absent from the output.
            obj.put("pbText", this.text);
            obj.put("pbHtml", this.html);
            obj.put("pbType", this.type);
        } catch (JSONException e) {
        }
        return obj.toString();
    }

    public static ClipInfo fromClipData(ClipData data) {
        if (data == null) {
            return null;
        }
        ClipInfo result = new ClipInfo();
        String text = null;
        String copiedText = null;
        // Only the first item is inspected; an empty clip gives a ClipInfo with type 0, no text
        // and valid false.
        if (data.getItemCount() > 0) {
            ClipData.Item item = data.getItemAt(0);
            if (item != null) {
                copiedText = item.getHtmlText();
                if (item.getText() != null) {
                    text = item.getText().toString();
                }
            }
        }
        if (copiedText != null) {
            if (copiedText.contains(HiddenStrings.MARKER)) {
                result.setHtml(copiedText);
                result.addType(2);
            }
            // Validity comes from the HTML even when it lacks the marker, and the text branch
            // below overwrites it whenever text is present.
            result.setValid(isTimestampValid(copiedText));
        }
        if (text != null) {
            if (text.contains(HiddenStrings.MARKER)) {
                result.setText(text);
                result.addType(1);
                result.setValid(isTimestampValid(text));
            } else {
                // Text without the plain marker is checked again after StringCipher decryption;
                // the original text is stored, not the decrypted form, and validity is judged on
                // the decrypted form.
                String decrypt = StringCipher.decryptWithKeyB(text);
                if (decrypt.contains(HiddenStrings.MARKER)) {
                    result.setText(text);
                    result.addType(1);
                }
                result.setValid(isTimestampValid(decrypt));
            }
        }
        return result;
    }

    public static ClipInfo fromJson(String data) {
        JSONObject obj;
        // Returns null for empty or malformed input; absent keys keep the defaults (text null,
        // type 0).
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ClipInfo info = new ClipInfo();
        try {
            obj = new JSONObject(data);
        } catch (JSONException e) {
            return null;
        }
        if (obj.has("pbText")) {
            info.setText(obj.optString("pbText"));
        }
        if (obj.has("pbHtml")) {
            info.setHtml(obj.optString("pbHtml"));
        }
        if (obj.has("pbType")) {
            info.setType(obj.optInt("pbType"));
        }
        return info;
    }

    // true when the number following the marker (up to the next '-') lies in the future
    public static boolean isTimestampValid(String raw) {
        if (raw.contains(HiddenStrings.TIMESTAMP_MARKER)) {
            long cleanStart = 0;
            try {
                // The number starts right after the marker and runs up to the next '-'.
                int markerIdx = raw.indexOf(HiddenStrings.TIMESTAMP_MARKER) + HiddenStrings.TIMESTAMP_MARKER.length();
                int cleanEnd = raw.indexOf("-", markerIdx);
                // A missing '-' makes substring throw and non-digits make parseLong throw; either
                // way cleanStart stays 0, so the check below returns false.
                cleanStart = Long.parseLong(raw.substring(markerIdx, cleanEnd));
            } catch (Exception e) {
            }
            return System.currentTimeMillis() < cleanStart;
        }
        return false;
    }
}
