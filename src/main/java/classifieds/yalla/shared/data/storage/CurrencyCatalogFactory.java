/*
 * Dagger factory for CurrencyCatalog: one shared factory, but every get() builds a new catalog.
 */
package classifieds.yalla.shared.data.storage;

import dagger.internal.Factory;

public final class CurrencyCatalogFactory implements Factory {

    /**
     * Loaded only on the first getInstance call, so the factory is created lazily.
     */
    private static abstract class InstanceHolder {
        static final CurrencyCatalogFactory INSTANCE = new CurrencyCatalogFactory();
    }

    public static CurrencyCatalogFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static CurrencyCatalog newInstance() {
        return new CurrencyCatalog();
    }

    @Override
    public CurrencyCatalog get() {
        return newInstance();
    }
}
