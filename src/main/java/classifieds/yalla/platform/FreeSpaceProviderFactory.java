/*
 * Dagger factory for FreeSpaceProvider. The lazily built single factory from getInstance creates a
 * new provider on each get, and that provider takes no dependencies.
 */
package classifieds.yalla.platform;

import dagger.internal.Factory;

public final class FreeSpaceProviderFactory implements Factory {

    private static final class SingletonHolder {
        static final FreeSpaceProviderFactory INSTANCE = new FreeSpaceProviderFactory();
    }

    public static FreeSpaceProviderFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static FreeSpaceProvider newInstance() {
        return new FreeSpaceProvider();
    }

    @Override
    public FreeSpaceProvider get() {
        return newInstance();
    }
}
