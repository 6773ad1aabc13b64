package app.install;

/**
 * get may return null. KeyValueStorage.putIfChanged treats null as no stored value.
 */
public interface KeyValueStore {
	public void put(String str, String str1);

	public String get(String str);
}
