/*
 * Returns a new CategoryCache on every get() with no dependencies, through one shared factory
 * instance.
 */
package classifieds.yalla.features.category.data.local;

import dagger.internal.Factory;

public final class CategoryLocalStoreFactory implements Factory {

    /**
     * Loaded on the first getInstance() call, so INSTANCE is built once, lazily.
     */
    private abstract static class InstanceHolder {
        static final CategoryLocalStoreFactory INSTANCE = new CategoryLocalStoreFactory();
    }

    public static CategoryLocalStoreFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static CategoryCache newCategoryLocalStore() {
        return new CategoryCache();
    }

    @Override
    public CategoryCache get() {
        return newCategoryLocalStore();
    }
}
