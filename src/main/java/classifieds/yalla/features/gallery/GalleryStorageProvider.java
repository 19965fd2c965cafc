package classifieds.yalla.features.gallery;

import classifieds.yalla.shared.AppResourceProvider;

import coroutines.CoroutineDispatchers;
import qb.c_2;
import qb.f_2;

public final class GalleryStorageProvider implements c_2 {
    private final f_2 preferencesProvider;
    private final f_2 sessionProvider;

    /**
     * The first source must yield AppResourceProvider. The second, kept as sessionProvider, must
     * yield CoroutineDispatchers, matching createStorage's order.
     */
    public GalleryStorageProvider(f_2 provider, f_2 provider2) {
        this.preferencesProvider = provider;
        this.sessionProvider = provider2;
    }

    public static GalleryStorageProvider create(f_2 preferences, f_2 session) {
        return new GalleryStorageProvider(preferences, session);
    }

    public static GalleryStorage createStorage(AppResourceProvider prefs, CoroutineDispatchers coroutineDispatchers) {
        return new GalleryStorage(prefs, coroutineDispatchers);
    }

    /**
     * Each call builds a new GalleryStorage; a wrong type throws ClassCastException.
     */
    @Override
    public GalleryStorage get() {
        return createStorage((AppResourceProvider) this.preferencesProvider.get(), (CoroutineDispatchers) this.sessionProvider.get());
    }
}
