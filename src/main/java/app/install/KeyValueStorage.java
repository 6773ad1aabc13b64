/*
 * Chooses one backend at construction and forwards every get and put to it. A null store is used
 * when configuration disables storage or permission is missing, a scoped store on API 29 (Q) and
 * above, and a legacy store otherwise.
 */
package app.install;

import android.content.Context;
import android.os.Build;

public class KeyValueStorage {
	public static final Object lock = new Object();
	public static KeyValueStorage instance;

	public final KeyValueStore backend;

	public KeyValueStorage(final Context context) {
		if (GlobalState.getInstance().getConfiguration().isStorageDisabled()
				|| !PermissionUtils.hasStoragePermission(context)) {
			backend = new NullStorage();

		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			backend = new ScopedStorage(context);
		} else {
			backend = new LegacyStorage(context);
		}
	}

	public static KeyValueStorage getInstance(final Context context) {
		synchronized (lock) {
			if (instance == null) {
				// The application context is kept rather than the caller's context, because the
				// single instance outlives any one caller.
				final Context appContext = context.getApplicationContext();
				instance = new KeyValueStorage(appContext);
			}
		}
		return instance;
	}

	public String get(final String key) {
		return backend.get(key);
	}

	public void put(final String key, final String value) {
		backend.put(key, value);
	}

	public void putIfChanged(final String key, final String value) {
		final String storedValue = get(key);
		// A missing stored value always triggers a write.
		if (storedValue == null || !storedValue.equals(value)) {
			put(key, value);
		}
	}
}
