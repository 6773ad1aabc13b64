// Stand-in for RxHttp's rxhttp.wrapper.param.BodyParam: a POST request whose body can report upload progress.
package rxhttp.wrapper.param;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rxhttp.wrapper.callback.ProgressCallback;

public abstract class BodyParam {
    private final String url;
    private ProgressCallback callback;

    protected BodyParam(String url) {
        this.url = url;
    }

    public String getUrl() { return url; }

    public BodyParam setProgressCallback(ProgressCallback callback) {
        this.callback = callback;
        return this;
    }

    public abstract RequestBody getRequestBody();

    public Request buildRequest() {
        RequestBody body = getRequestBody();
        if (callback != null) body = new ProgressBody(body, callback);
        // This is always a POST here, while RxHttp's BodyParam also carries PUT, PATCH and DELETE
        // requests.
        return new Request.Builder().url(getUrl()).post(body).build();
    }

    private static final class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final ProgressCallback callback;

        ProgressBody(RequestBody body, ProgressCallback callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override public MediaType contentType() { return body.contentType(); }

        @Override public long contentLength() throws IOException { return body.contentLength(); }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long done;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    done += byteCount;
                    // Every write reports progress here, even when the percentage hasn't moved;
                    // RxHttp's progress body reports only when it rises.
                    callback.onProgress(total > 0 ? (int) (done * 100 / total) : 0, done, total);
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
