/*
 * Dagger factory for CategoryLimitCache with no inputs. One factory instance lives in a nested
 * holder, and get calls createState for a new cache on each call.
 */
package classifieds.yalla.features.profile.my.business.plan.category_limit;

import dagger.internal.Factory;

public final class CategoryLimitCacheFactory implements Factory {

    private abstract static class InstanceHolder {
        /**
         * The JVM runs the holder's initialiser only once, on the first getInstance call, so that
         * call creates the single factory instance.
         */
        static final CategoryLimitCacheFactory INSTANCE = new CategoryLimitCacheFactory();
    }

    public static CategoryLimitCacheFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static CategoryLimitCache createState() {
        return new CategoryLimitCache();
    }

    @Override
    public CategoryLimitCache get() {
        return createState();
    }
}
