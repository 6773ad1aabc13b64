/*
 * Sends a tracked register request, then arms its timeout under the request's id.
 */
package push.client;

import push.request.PushRequest;

/**
 * The send step of a tracked register request: sends it, then starts its 15-second timeout.
 */
public final class RegisterSendTask implements Runnable {
    public final PushClientManager client;
    public final PushRequest request;
    public final String requestId;

    public RegisterSendTask(PushClientManager client, PushRequest request, String requestId) {
        this.client = client;
        this.request = request;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        this.client.sendCommand(this.request);
        // Posted only after sendCommand returns, so the timeout counts from the send, not from
        // when the task was queued.
        PushClientManager.postTimeoutFor(this.client, this.requestId);
    }
}
