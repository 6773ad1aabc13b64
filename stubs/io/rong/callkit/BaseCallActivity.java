package io.rong.callkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import base.ActivityConfig;
import cn.rongcloud.rtc.audioroute.RCAudioRouteType;
import io.rong.callkit.util.CallKitUtils;
import io.rong.callkit.util.HeadsetInfo;
import io.rong.callkit.util.RingingMode;
import io.rong.callkit.util.RongCallPermissionUtil;
import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's modified copy of the RongCloud CallKit's call screen base (not served
 * by any registry): the app base hooks (updateActivityConfig, getLayout, initView,
 * onBackPressedSupport), the call listener registered with the call service, the handler built
 * with the screen as its Handler.Callback, ringing, the call timer, the permission request, the
 * pickup detector, wired headset plug events and the float box (minimise / restore).
 */
public class BaseCallActivity extends AppCompatActivity implements IRongCallListener, RongUserInfoManager.UserDataObserver {
    protected Handler handler;
    protected boolean isFinishing;
    protected PickupDetector pickupDetector;
    protected RelativeLayout.LayoutParams mLargeLayoutParams =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    private boolean shouldShowFloat = true;
    private RingingMode ringingMode;
    private long time;
    private Runnable updateTimeRunnable;
    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onHeadsetPlugUpdate(new HeadsetInfo(intent.getIntExtra("state", 0) == 1, HeadsetInfo.HeadsetType.WiredHeadset));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = this instanceof Handler.Callback
            ? new Handler(Looper.getMainLooper(), (Handler.Callback) this) : new Handler(Looper.getMainLooper());
        ActivityConfig config = new ActivityConfig();
        updateActivityConfig(config);
        if (config.isFullScreen()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(getLayout());
        RongCallClient.getInstance().setVoIPCallListener(this, this);
        RongUserInfoManager.getInstance().addUserDataObserver(this);
        ContextCompat.registerReceiver(this, headsetReceiver, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG), ContextCompat.RECEIVER_EXPORTED);
        initView();
        Bundle floatBox = getIntent().getBundleExtra("floatbox");
        if (floatBox != null) onRestoreFloatBox(floatBox);
    }

    public void updateActivityConfig(ActivityConfig activityConfig) {}

    public int getLayout() { return 0; }

    public void initView() {}

    public void onBackPressedSupport() { super.onBackPressed(); }

    @Override
    public void onBackPressed() { onBackPressedSupport(); }

    public void setShouldShowFloat(boolean shouldShowFloat) { this.shouldShowFloat = shouldShowFloat; }

    public void showShortToast(String text) { Toast.makeText(this, text, Toast.LENGTH_SHORT).show(); }

    public void postRunnableDelay(Runnable runnable) { handler.postDelayed(runnable, 1000); }

    /**
     * Only records the mode, and stopRing only clears it: no tone plays and nothing vibrates,
     * unlike the CallKit's call screen, which plays the ringtone here.
     */
    public void callRinging(RingingMode mode) { ringingMode = mode; }

    public void onIncomingCallRinging(RongCallSession session) { callRinging(RingingMode.Incoming); }

    public void stopRing() { ringingMode = null; }

    /** The tone ringing now, null when silent. */
    public RingingMode getRingingMode() { return ringingMode; }

    /** Seconds since the call was connected (0 before). */
    public long getTime(long activeTime) {
        if (activeTime == 0) return 0;
        long t = (System.currentTimeMillis() - activeTime) / 1000;
        time = t == 0 ? time : t;
        return time;
    }

    /** Shows the call's duration in the text view, updated every second. */
    public void setupTime(TextView timeView) {
        cancelTime();
        if (timeView == null) return;
        updateTimeRunnable = new Runnable() {
            @Override
            public void run() {
                RongCallSession session = RongCallClient.getInstance().getCallSession();
                long t = session == null ? time : getTime(session.getActiveTime());
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(t >= 3600
                    ? String.format(Locale.ROOT, "%d:%02d:%02d", t / 3600, (t % 3600) / 60, t % 60)
                    : String.format(Locale.ROOT, "%02d:%02d", (t % 3600) / 60, t % 60));
                handler.postDelayed(this, 1000);
            }
        };
        handler.post(updateTimeRunnable);
    }

    public void cancelTime() {
        if (updateTimeRunnable != null) handler.removeCallbacks(updateTimeRunnable);
        updateTimeRunnable = null;
    }

    public void createPickupDetector() {
        if (pickupDetector == null) pickupDetector = new PickupDetector();
    }

    /** True when the call's permissions are granted; otherwise asks for the missing ones. */
    public boolean requestCallPermissions(RongCallCommon.CallMediaType type, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String p : RongCallPermissionUtil.getPermissions(type)) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) return true;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /** Minimise: the screen's state goes to the float box and the screen closes; the call goes on. */
    public void onMinimizeClick(View view) {
        Bundle bundle = new Bundle();
        String action = onSaveFloatBoxState(bundle);
        if (shouldShowFloat && action != null) {
            bundle.putString("action", action);
            CallFloatBoxView.showFloatBox(getApplicationContext(), bundle);
        }
        finish();
    }

    public String onSaveFloatBoxState(Bundle bundle) {
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        bundle.putBoolean("isDial", session == null || session.getActiveTime() == 0);
        return null;
    }

    public void onRestoreFloatBox(Bundle bundle) {
        CallFloatBoxView.hideFloatBox();
    }

    protected void onHeadsetPlugUpdate(HeadsetInfo headsetInfo) {}

    protected void resetHandFreeStatus(RCAudioRouteType type) {}

    @Override
    public void onUserUpdate(UserInfo info) {}

    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) { CallKitUtils.isDial = true; }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) { CallKitUtils.isDial = false; }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        stopRing();
        CallKitUtils.isDial = true;
        CallFloatBoxView.hideFloatBox();
    }

    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
        stopRing();
    }

    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {}

    @Override
    public void onFirstRemoteVideoFrame(String userId, int height, int width) {}

    @Override
    public void onNetworkReceiveLost(String userId, int lossRate) {}

    @Override
    public void onNetworkSendLost(int lossRate, int delay) {}

    @Override
    protected void onDestroy() {
        RongUserInfoManager.getInstance().removeUserDataObserver(this);
        unregisterReceiver(headsetReceiver);
        RongCallClient.getInstance().removeVoIPCallListener(this);
        cancelTime();
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
