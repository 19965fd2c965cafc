/*
 * Dagger factory for CategoriesOrdersStore that hands out a fresh store on every get call, while
 * the factory object itself is shared through a lazily created holder.
 */
package categories;

import dagger.internal.Factory;

public final class CategoriesOrdersStoreFactory implements Factory<CategoriesOrdersStore> {

    // Holds the shared factory instance, created on first access.
    private abstract static class SingletonHolder {
        /**
         * The JVM runs this initializer once, when SingletonHolder is first touched by
         * getInstance, without any explicit locking.
         */
        static final CategoriesOrdersStoreFactory INSTANCE = new CategoriesOrdersStoreFactory();
    }

    public static CategoriesOrdersStoreFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static CategoriesOrdersStore createStore() {
        return new CategoriesOrdersStore();
    }

    @Override
    public CategoriesOrdersStore get() {
        return createStore();
    }
}
