/*
 * Dependency-free factory that returns a new CategoryCacheHolder on every get().
 */
package classifieds.yalla.features.category.data.local;

import dagger.internal.Factory;

public final class CategoryLocalCacheFactory implements Factory {

    /**
     * Loaded only on the first getInstance() call. Class initialization runs once, so exactly one
     * INSTANCE exists even under concurrent calls.
     */
    private abstract static class InstanceHolder {
        static final CategoryLocalCacheFactory INSTANCE = new CategoryLocalCacheFactory();
    }

    public static CategoryLocalCacheFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static CategoryCacheHolder newCategoryLocalCache() {
        return new CategoryCacheHolder();
    }

    @Override
    public CategoryCacheHolder get() {
        return newCategoryLocalCache();
    }
}
