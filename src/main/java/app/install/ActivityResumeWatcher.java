package app.install;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityResumeWatcher extends ActivityCallbacks {
    public final ClipboardWatcher owner;

    public ActivityResumeWatcher(ClipboardWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // 延迟 300 毫秒执行
        activity.getWindow().getDecorView().postDelayed(ClipboardWatcher.getDelayedTask(owner), 300L);
        // The activity is held weakly so the watcher does not keep it alive.
        ClipboardWatcher.setActivityRef(owner, new WeakReference<>(activity));
        owner.onActivityChanged(ClipboardWatcher.getActivityRef(owner));
    }
}
