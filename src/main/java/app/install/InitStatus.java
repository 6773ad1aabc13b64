/*
 * Fixed set of initialization states, each pairing an int code with a text description. PrefsStore
 * saves the code and fromCode maps it back to the shared constant. Because of that, states can be
 * compared by identity, as InitWaiter does.
 */
package app.install;

public final class InitStatus {

    public static final InitStatus notInitialized = new InitStatus(1, "未初始化");
    public static final InitStatus initializing = new InitStatus(2, "正在初始化");
    public static final InitStatus failed = new InitStatus(-1, "初始化失败");
    public static final InitStatus success = new InitStatus(0, "初始化成功");
    public static final InitStatus error = new InitStatus(-2, "初始化错误");


    public final int code;
    public final String description;

    public InitStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    /**
     * Codes 0, -1, -2 and 2 map to their own constants. Any other code, such as 1 or 5, gives
     * notInitialized.
     */
    public static InitStatus fromCode(int code) {
        switch (code) {
            case 0:
                return success;
            case -1:
                return failed;
            case -2:
                return error;
            case 2:
                return initializing;
            default:
                return notInitialized;
        }
    }
}
