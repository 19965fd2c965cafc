package classifieds.yalla.features.profile.my.business.plan.category_limit;

import dagger.internal.Factory;

public final class CategoriesLimitsStateFactory implements Factory {

    /**
     * The holder class loads on the first getInstance() call, so the single factory is created
     * lazily and thread-safely.
     */
    private abstract static class InstanceHolder {
        static final CategoriesLimitsStateFactory INSTANCE = new CategoriesLimitsStateFactory();
    }

    public static CategoriesLimitsStateFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static CategoryLimitCache createState() {
        return new CategoryLimitCache();
    }

    @Override
    public CategoryLimitCache get() {
        // Every call still returns a new cache.
        return createState();
    }
}
