/*
 * Sends one POST with a 10 s connect timeout and a 10 s read timeout, and turns the status and
 * body into an ApiResult. Any exception becomes code -1 with its text, and the connection is
 * always disconnected.
 */
package io.openinstall.sdk;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The HTTP client: POSTs the body to url?query and reads the answer envelope.
 */
public class HttpClient {

    public ApiResult post(String url, String query, byte[] body, Map<String, String> headers) {
        HttpURLConnection c = null;
        try {
            // The query is appended after a "?" only when it is non-empty.
            c = (HttpURLConnection) new URL(TextUtils.isEmpty(query) ? url : url + "?" + query).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            // The form content type is set only when no headers are given; otherwise the content
            // type is whatever the headers set. Null headers end as code -1.
            if (headers.isEmpty()) {
                c.setRequestProperty("content-type", "application/x-www-form-urlencoded;charset=utf-8");
            }
            for (Map.Entry<String, String> h : headers.entrySet()) {
                c.setRequestProperty(h.getKey(), h.getValue());
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
            int status = c.getResponseCode();
            // A status of 400 or above reads the error stream, which may be null; in that case the
            // text stays empty.
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) {
                    text.write(buf, 0, n);
                }
                in.close();
            }
            // The bytes are decoded as UTF-8 and parsed as the answer envelope.
            return ApiResult.parse(status, text.toString("UTF-8"));
        } catch (Exception e) {
            return ApiResult.fail(-1, e.toString());
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }
}
