/*
 * No-op key-value store: writes are discarded and every lookup returns null.
 */
package app.install;

public class NullStorage implements KeyValueStore {
    @Override
    public void put(String key, String value) {
    }

    @Override
    public String get(String key) {
        return null;
    }
}
