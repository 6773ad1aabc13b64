package push.client;

public final class TokenTimeoutTask implements Runnable {
    public final PushClientManager client;
    public final String token;

    public TokenTimeoutTask(PushClientManager client, String token) {
        this.client = client;
        this.token = token;
    }

    @Override
    public final void run() {
        // Removing the entry means a later reply for this id finds nothing. A request that was
        // already answered is left alone.
        PushClientManager.PendingRequest pendingRequest = PushClientManager.findPending(this.client, this.token);
        if (pendingRequest != null) {
            pendingRequest.notifyState(1003);
        }
    }
}
