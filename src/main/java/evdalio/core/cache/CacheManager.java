/*
 * Keeps key-value pairs in a plain unsynchronized HashMap; get returns null for any key never put.
 */
package evdalio.core.cache;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {
	private Map<Object, Object> cache = new HashMap<Object, Object>();

	public Object get(Object key) {
		return cache.get(key);
	}

	public void put(Object key, Object value) {
		cache.put(key, value);
	}
}
