/*
 * Dagger factory for CategoryTreeFilter, which takes no dependencies. One shared factory is kept
 * in Holder, and each get() returns a new filter.
 */
package classifieds.yalla.categories.domain.usecase;

import dagger.internal.Factory;

public final class CategoryTreeFilterFactory implements Factory {
    public static CategoryTreeFilterFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static CategoryTreeFilter newInstance() {
        return new CategoryTreeFilter();
    }

    @Override
    public CategoryTreeFilter get() {
        return newInstance();
    }

    /**
     * Holder is initialized on the first getInstance call, so the factory is created lazily and
     * only once.
     */
    private static abstract class Holder {
        static final CategoryTreeFilterFactory INSTANCE = new CategoryTreeFilterFactory();
    }
}
