/*
 * Fetches the Play install referrer once, for code that needs it synchronously. connect starts an
 * asynchronous connection with this object as the listener. awaitReferrer blocks on a one-shot
 * latch until a callback or a failure releases it, or until 3 seconds pass. The volatile referrer
 * field lets the waiting thread see a value written on the callback thread.
 */
package io.openinstall.sdk;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The Play install referrer ("gR"): connect connects, awaitReferrer waits up to 3 seconds for it.
 */
public class ReferrerReader implements InstallReferrerStateListener {
    /**
     * Counted down by every end path: a connect failure, setup finishing, or a disconnect. Extra
     * countDown calls after zero do nothing.
     */
    public final CountDownLatch done = new CountDownLatch(1);
    public InstallReferrerClient client;
    public volatile String referrer;

    public void connect(Context context) {
        try {
            client = InstallReferrerClient.newBuilder(context).build();
            client.startConnection(this);
        } catch (Exception e) {
            // Releases waiters at once, so a failed connect costs no 3-second wait.
            done.countDown();
        }
    }

    public String awaitReferrer() {
        try {
            // The boolean from await is ignored, so after a timeout the caller gets the referrer
            // if it is set by then, and null otherwise.
            done.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // give what there is
        }
        return referrer;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                referrer = client.getInstallReferrer().getInstallReferrer();
            }
            // The connection is ended only after the referrer string has been read from it.
            client.endConnection();
        } catch (Exception e) {
            // no referrer
        }
        done.countDown();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        done.countDown();
    }
}
