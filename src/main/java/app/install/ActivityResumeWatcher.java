/*
 * On each activity resume, posts the owner's delayed task to that activity's decor view, then
 * stores a weak reference to the activity in the owner and passes it to onActivityChanged.
 */
package app.install;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityResumeWatcher extends LifecycleCallbacksBase {
    public final ClipboardWatcher owner;

    public ActivityResumeWatcher(ClipboardWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // 延迟 300 毫秒执行
        activity.getWindow().getDecorView().postDelayed(owner.delayedTask, 300L);
        owner.activityRef = new WeakReference<>(activity);
        owner.onActivityChanged(owner.activityRef);
    }
}
