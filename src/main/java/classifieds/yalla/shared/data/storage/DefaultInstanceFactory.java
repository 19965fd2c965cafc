package classifieds.yalla.shared.data.storage;

import dagger.internal.Factory;

public final class DefaultInstanceFactory implements Factory {

    /**
     * The holder class delays creating the shared factory until getInstance() first runs. Class
     * initialization guarantees there is exactly one, even across threads.
     */
    private static abstract class InstanceHolder {
        static final DefaultInstanceFactory INSTANCE = new DefaultInstanceFactory();
    }

    public static DefaultInstanceFactory getInstance() {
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
