/*
 * Listens for the state of a pending register request and passes a token from its reply to the
 * manager.
 */
package push.client;

/**
 * First listener of a tracked register request: on 0 the reply's first arg is the token, which the
 * manager keeps.
 */
public final class ResultListener implements StateListener {
    public final PushClientManager client;
    public final PushClientManager.PendingRequest pendingRequest;

    public ResultListener(PushClientManager client, PushClientManager.PendingRequest pendingRequest) {
        this.client = client;
        this.pendingRequest = pendingRequest;
    }

    @Override
    public void onStateChanged(int state) {
        Object[] args = this.pendingRequest.getArgs();
        // Every condition must hold. A timeout (1003), a missing or empty args array, or a first
        // arg that is not a String leaves the token unchanged.
        if (state == 0 && args != null && args.length > 0 && args[0] instanceof String) {
            this.client.setToken((String) args[0]);
        }
    }
}
