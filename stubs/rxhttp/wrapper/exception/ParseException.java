package rxhttp.wrapper.exception;

import java.io.IOException;

/**
 * Stand-in for RxHttp's ParseException (RxHttp is not served by any registry): the server
 * answered with an error code in its envelope.
 */
public class ParseException extends IOException {
    private final String errorCode;

    public ParseException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() { return errorCode; }
}
