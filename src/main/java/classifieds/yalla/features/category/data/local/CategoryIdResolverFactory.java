/*
 * Makes CategoryIdResolver objects, which need no dependencies. getInstance returns the one
 * factory created lazily in the holder class, and get calls newCategoryLocalDao, which builds a
 * new resolver each time.
 */
package classifieds.yalla.features.category.data.local;

import dagger.internal.Factory;

public final class CategoryIdResolverFactory implements Factory {

    private abstract static class InstanceHolder {
        static final CategoryIdResolverFactory INSTANCE = new CategoryIdResolverFactory();
    }

    public static CategoryIdResolverFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static CategoryIdResolver newCategoryLocalDao() {
        return new CategoryIdResolver();
    }

    @Override
    public CategoryIdResolver get() {
        return newCategoryLocalDao();
    }
}
