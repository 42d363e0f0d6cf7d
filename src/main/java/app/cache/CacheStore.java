/*
 * Stores values under string keys with a CacheTime and reads them back as Object.
 */
package app.cache;

public interface CacheStore {
    public <T> void put(String key, T data, CachePolicy.CacheTime cacheTime);

    Object get(String key);
}
