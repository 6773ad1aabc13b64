/*
 * Clears the push client's stored state through the shared PushClientManager: its preferences,
 * then its token, then its alias.
 */
package app.crypto;

import android.content.Context;

import push.client.PushClientManager;

/**
 * The client's stored push info: the token, alias and tags the manager keeps.
 */
public final class PushInfoStore {
    public final PushClientManager manager;

    public PushInfoStore(PushClientManager manager) {
        this.manager = manager;
    }

    public static PushInfoStore getInstance(Context context) {
        // Every instance wraps the same manager singleton, so all instances act on the same state.
        return new PushInfoStore(PushClientManager.getInstance());
    }

    public void clear() {
        this.manager.clearPreferences();
        PushClientManager.assignToken(this.manager, null);
        this.manager.alias = null;
    }
}
