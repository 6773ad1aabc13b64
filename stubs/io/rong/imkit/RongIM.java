package io.rong.imkit;

/** Stand-in for the RongCloud IM kit's entry: logout ends the IM connection (and any call). */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private boolean connected = true;

    public static RongIM getInstance() { return INSTANCE; }

    public void logout() {
        io.rong.calllib.RongCallSession s = io.rong.calllib.RongCallClient.getInstance().getCallSession();
        if (s != null) io.rong.calllib.RongCallClient.getInstance().hangUpCall(s.getCallId());
        connected = false;
    }

    public boolean isConnected() { return connected; }
}
