/*
 * Carries the incoming register reply, code 100: a request id, a result code and a token, held
 * under fixed bundle keys. readBody and writeBody use the same keys, so the three fields survive a
 * round trip.
 */
package push.command;

import push.client.BundleWrapper;
import push.client.PushCommand;

/**
 * The push service's answer to a register request: a result code and the package's token.
 */
public final class RegisterResultCommand extends PushCommand {
    /**
     * Lets the reply be matched to the tracked request it answers.
     */
    public String requestId;
    public int resultCode;
    public String token;

    public RegisterResultCommand() {
        super(100);
    }

    public RegisterResultCommand(String requestId, int resultCode, String token) {
        this();
        this.requestId = requestId;
        this.resultCode = resultCode;
        this.token = token;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public String getToken() {
        return this.token;
    }

    @Override
    public void readBody(BundleWrapper wrapper) {
        this.requestId = wrapper.getString("req_id");
        // Reads as 0 when absent, the same value ResultListener treats as success.
        this.resultCode = wrapper.getBundle().getInt("result_code");
        // Null when the reply carries no token.
        this.token = wrapper.getString("token");
    }

    @Override
    public void writeBody(BundleWrapper wrapper) {
        wrapper.putString("req_id", this.requestId);
        wrapper.putInt("result_code", this.resultCode);
        wrapper.putString("token", this.token);
    }
}
