/*
 * Provides DeepLinkUriResolver objects through a lazily created singleton factory; getInstance
 * returns the shared factory.
 */
package classifieds.yalla.app;

import dagger.internal.Factory;

public final class ClassifiedsAppProvider implements Factory {

    /**
     * The holder class is loaded on the first getInstance call, so JVM class initialization
     * creates INSTANCE exactly once.
     */
    private static abstract class InstanceHolder {
        static final ClassifiedsAppProvider INSTANCE = new ClassifiedsAppProvider();
    }

    public static DeepLinkUriResolver createInstance() {
        return new DeepLinkUriResolver();
    }

    public static ClassifiedsAppProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public DeepLinkUriResolver get() {
        // Not cached: every call returns a new DeepLinkUriResolver.
        return createInstance();
    }
}
