// Stand-in for RxHttp's rxhttp.wrapper.parse.StreamParser: writes the response body to a file, reporting progress.
package rxhttp.wrapper.parse;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.callback.ProgressCallback;
import rxhttp.wrapper.exception.HttpStatusCodeException;

public class StreamParser implements Parser<String> {
    private final String path;
    private ProgressCallback callback;

    public StreamParser(String path) {
        this.path = path;
    }

    public void setProgressCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public String onParse(Response response) throws IOException {
        if (!response.isSuccessful()) throw new HttpStatusCodeException(response.code(), "<" + response.code() + "> " + response.request().url());
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0;
        int last = -1;
        byte[] buf = new byte[8192];
        // This stub always truncates the target file, whereas RxHttp's StreamParser can append to
        // it when resuming a ranged download.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(path)) {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                if (callback != null && progress != last) {
                    last = progress;
                    callback.onProgress(progress, done, total);
                }
            }
        }
        return path;
    }
}
