// Stand-in for RxHttp's rxhttp.wrapper.utils.LogUtil: logs a failed request.
package rxhttp.wrapper.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LogUtil {
    private static final Logger LOG = Logger.getLogger("RxHttp");

    private LogUtil() {}

    public static void log(String url, Throwable throwable) {
        // This stub always logs, whereas RxHttp logs only with debug logging enabled.
        LOG.log(Level.WARNING, "request failed: " + url, throwable);
    }
}
