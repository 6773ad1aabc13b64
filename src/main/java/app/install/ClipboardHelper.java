/*
 * Reads the primary clip on start and on every later change, keeping the latest non-null clip in a
 * volatile field that readClipData can return on another thread. A one-shot latch opens after the
 * first read attempt, readable or not, so a waiting reader blocks at most until then. A clip held
 * by GlobalState always wins; stop detaches the listener again.
 */
package app.install;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Reads the clipboard while an activity of the app is in front (from Android 10 only the focused
 * app may read it) and keeps the last clip. A clip the app handed to GlobalState comes first.
 */
public class ClipboardHelper implements ClipboardManager.OnPrimaryClipChangedListener {
    public final Context context;
    /**
     * Count 1: the first countDown opens it for good, so later waits return at once.
     */
    public final CountDownLatch captured = new CountDownLatch(1);
    public WeakReference<Activity> activityRef;
    public ClipboardManager manager;
    public volatile ClipData clipData;

    public ClipboardHelper(Context context) {
        this.context = context;
    }

    public void setActivity(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    /**
     * Reads the clip now and keeps listening for new ones until stop.
     */
    public void start() {
        // The listener is registered only once; calling start again just reads the clip again.
        if (manager == null) {
            Activity activity = activityRef == null ? null : activityRef.get();
            // The activity's service is preferred while the activity is still alive; otherwise the
            // stored context is used.
            manager = (ClipboardManager) (activity != null ? activity : context).getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager == null) {
                return;
            }
            manager.addPrimaryClipChangedListener(this);
        }
        // An immediate read, because the listener fires only on later changes.
        onPrimaryClipChanged();
    }

    public void stop() {
        if (manager != null) {
            manager.removePrimaryClipChangedListener(this);
            manager = null;
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        try {
            // Reading can fail or return null while the app lacks focus; either way the clip kept
            // earlier stays.
            ClipData clip = manager.getPrimaryClip();
            if (clip != null) {
                clipData = clip;
            }
        } catch (Exception e) {
            // not readable now
        }
        // Counts down even after a failed read, so waiters are not held for the whole timeout.
        captured.countDown();
    }

    /**
     * With wait, blocks up to 3 seconds for the first read that follows an activity's resume.
     */
    public ClipData readClipData(boolean wait) {
        ClipData given = GlobalState.getInstance().getClipData();
        if (given != null) {
            return given;
        }
        if (wait) {
            try {
                // After 3 seconds, or on interrupt, whatever clip is kept is returned, possibly
                // null.
                captured.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // give what there is
            }
        }
        return clipData;
    }
}
