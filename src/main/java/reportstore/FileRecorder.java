/*
 * Stores records of one kind as JSON lines in a file named after the kind and uploads that file.
 * Subclasses call write to append, and readAndSend posts the whole file, deleting it only after
 * both the HTTP status and the answer's code show success; any failure leaves the file in place.
 */
package reportstore;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;

import reportdata.Record;

/**
 * Keeps the flushed records of one kind in a file of the app's storage, one JSON record a line,
 * and sends that file as a plain POST to the upload URL.
 */
public abstract class FileRecorder {

    private static final Gson GSON = new Gson();

    public final String kind;

    private final File file;

    private final String uploadUrl;

    protected FileRecorder(Context context, String kind, String uploadUrl) {
        this.kind = kind;
        // With kind "event" this is report_event.log in the app's files directory.
        this.file = new File(context.getFilesDir(), "report_" + kind + ".log");
        this.uploadUrl = uploadUrl;
    }

    protected void write(Collection<? extends Record> records) throws IOException {
        // Opened in append mode, so each flush adds to what earlier flushes wrote; Gson serializes
        // each record by its runtime class, so subclass fields are included.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8")) {
            for (Record record : records) {
                out.write(GSON.toJson(record));
                out.write('\n');
            }
        }
    }

    /**
     * Sends the stored records; they are deleted once the server's answer (its envelope's code 0)
     * says it took them.
     */
    public void readAndSend() throws IOException {
        if (!file.exists()) {
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[4096];
            // read returns -1 at end of file, which stops the loop; the whole file is held in
            // memory before the request.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(uploadUrl).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                body.writeTo(out);
            }
            // Any status but 200 throws before the answer is read, so the file is kept.
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("upload " + kind + ": HTTP " + code);
            }
            JsonObject answer = JsonParser.parseReader(new InputStreamReader(conn.getInputStream(), "UTF-8")).getAsJsonObject();
            // getAsString gives "0" for both a number 0 and a string "0"; a missing code, or an
            // answer like {"code":1,"msg":"x"}, throws with the msg element in the text.
            if (!answer.has("code") || !"0".equals(answer.get("code").getAsString())) {
                throw new IOException("upload " + kind + ": " + answer.get("msg"));
            }
        } finally {
            // Runs on success and failure alike; the delete below is reached only when no
            // exception left the try.
            conn.disconnect();
        }
        file.delete();
    }
}
