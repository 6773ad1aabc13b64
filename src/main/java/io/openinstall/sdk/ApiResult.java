/*
 * Holds the outcome of a call as a code with either a body or a message, and turns a raw HTTP
 * answer into that form. parse maps HTTP errors to negative codes and reads the JSON envelope.
 * toAppData reads the channel and data from a success body.
 */
package io.openinstall.sdk;

import com.fm.openinstall.model.AppData;

import org.json.JSONObject;

/**
 * The result of a request or task: code 0 is success with a body, any other code an error with a
 * message. The server answers {"code":0,"body":...} or {"code":n,"error":"..."}.
 */
public class ApiResult {
    public final int code;
    public final String body;
    public final String message;

    public ApiResult(int code, String body, String message) {
        this.code = code;
        this.body = body;
        this.message = message;
    }

    public static ApiResult ok(String body) {
        return new ApiResult(0, body, null);
    }

    public static ApiResult fail(int code, String message) {
        return new ApiResult(code, null, message);
    }

    public static ApiResult parse(int httpStatus, String text) {
        if (httpStatus / 100 != 2) {
            // For example, HTTP 404 yields code -404 and the message "HTTP 404".
            return fail(-httpStatus, "HTTP " + httpStatus);
        }
        try {
            JSONObject o = new JSONObject(text);
            // A missing code counts as -1 and is treated as an error.
            int code = o.optInt("code", -1);
            if (code != 0) {
                return fail(code, o.optString("error"));
            }
            // A JSON object or array body is kept as its JSON text; a missing body becomes the
            // empty string.
            return ok(o.has("body") ? o.get("body").toString() : "");
        } catch (Exception e) {
            return fail(-1, "bad answer: " + e.getMessage());
        }
    }

    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * The install or wake-up answer {"channel":..,"data":..} as AppData.
     */
    public AppData toAppData() {
        try {
            JSONObject o = new JSONObject(body);
            return new AppData(o.optString("channel"), o.optString("data"));
        } catch (Exception e) {
            // A body that does not parse gives an empty channel and empty data rather than null.
            return new AppData("", "");
        }
    }
}
