/*
 * String key-value contract for the backends KeyValueStorage chooses between.
 */
package app.install;

public interface KeyValueStore {
	public void put(String key, String value);

	public String get(String key);
}
