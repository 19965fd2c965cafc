/*
 * Keeps LottieComposition objects in one shared LruCache of 20 entries, looked up by string key. A
 * null key is skipped on both get and put because LruCache rejects null keys.
 */
package animation.model;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public class CompositionCache {
    private static final CompositionCache INSTANCE = new CompositionCache();
    /**
     * Each entry counts as one, so adding a 21st entry evicts the least recently used one.
     */
    private final LruCache cache = new LruCache(20);

    CompositionCache() {
    }

    public static CompositionCache getInstance() {
        return INSTANCE;
    }

    public LottieComposition get(String cacheKey) {
        if (cacheKey == null) {
            return null;
        }
        return (LottieComposition) this.cache.get(cacheKey);
    }

    public void put(String cacheKey, LottieComposition composition) {
        if (cacheKey == null) {
            return;
        }
        this.cache.put(cacheKey, composition);
    }
}
