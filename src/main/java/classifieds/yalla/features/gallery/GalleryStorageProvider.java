/*
 * Builds a new GalleryStorage on each get from an AppResourceProvider and CoroutineDispatchers
 * fetched at call time. createStorage does the same construction for callers holding both
 * instances.
 */
package classifieds.yalla.features.gallery;

import classifieds.yalla.shared.AppResourceProvider;

import dispatchers.CoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GalleryStorageProvider implements Factory {
    /**
     * Supplies the AppResourceProvider, passed first to GalleryStorage.
     */
    private final Provider preferencesProvider;
    /**
     * Supplies CoroutineDispatchers, not a session object; it is the second constructor argument.
     */
    private final Provider sessionProvider;

    public GalleryStorageProvider(Provider provider, Provider provider2) {
        this.preferencesProvider = provider;
        this.sessionProvider = provider2;
    }

    public static GalleryStorageProvider create(Provider preferences, Provider session) {
        return new GalleryStorageProvider(preferences, session);
    }

    public static GalleryStorage createStorage(AppResourceProvider prefs, CoroutineDispatchers coroutineDispatchers) {
        return new GalleryStorage(prefs, coroutineDispatchers);
    }

    @Override
    public GalleryStorage get() {
        // Each cast throws ClassCastException if its provider yields a different type.
        return createStorage((AppResourceProvider) this.preferencesProvider.get(), (CoroutineDispatchers) this.sessionProvider.get());
    }
}
