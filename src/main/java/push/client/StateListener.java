/*
 * Callback that receives integer state codes from registration and tracked requests.
 */
package push.client;

public interface StateListener {
    void onStateChanged(int state);
}
