package classifieds.yalla.features.category.data.local;

import qb.c_2;

public final class CategoryLocalDaoFactory implements c_2 {

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM makes that
     * initialization thread-safe.
     */
    private abstract static class InstanceHolder {
        static final CategoryLocalDaoFactory INSTANCE = new CategoryLocalDaoFactory();
    }

    public static CategoryLocalDaoFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static CategoryIdResolver newCategoryLocalDao() {
        return new CategoryIdResolver();
    }

    @Override
    public CategoryIdResolver get() {
        // Returns a new CategoryIdResolver per call; only the factory itself is the shared
        // instance.
        return newCategoryLocalDao();
    }
}
