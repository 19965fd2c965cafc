/*
 * Supplies CategoryMapper instances through Dagger's Factory interface. One shared factory object
 * serves every caller, and each get() call builds a fresh mapper with the no-argument constructor.
 */
package classifieds.yalla.features.ad.postingv2.categories.mappers;

import dagger.internal.Factory;

public final class CategoryMapper_Factory implements Factory<CategoryMapper> {
    @Override
    public CategoryMapper get() {
        return newInstance();
    }

    public static CategoryMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CategoryMapper newInstance() {
        return new CategoryMapper();
    }

    /**
     * The JVM initializes this holder class only on first access to INSTANCE, so the shared
     * factory is created lazily and only once.
     */
    private static final class InstanceHolder {
        static final CategoryMapper_Factory INSTANCE = new CategoryMapper_Factory();
    }
}
