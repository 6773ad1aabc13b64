/*
 * When a tracked request's wait ends, gives it the timeout state 1003 if it is still pending.
 */
package push.client;

public final class RequestTimeoutTask implements Runnable {
    public final PushClientManager client;
    public final String requestId;

    public RequestTimeoutTask(PushClientManager client, String requestId) {
        this.client = client;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        // Removing the entry means a later reply for this id finds nothing. A request that was
        // already answered is left alone.
        PushClientManager.PendingRequest pendingRequest = PushClientManager.findPending(this.client, this.requestId);
        if (pendingRequest != null) {
            // Listeners receive 1003 instead of a reply code. ResultListener, for example, keeps a
            // token only on 0, so nothing is stored.
            pendingRequest.notifyState(1003);
        }
    }
}
