/*
 * Constructs DownloadImageOperations for Dagger from four dependencies: an APIManagerType, a
 * GalleryStorage, an AppResourceProvider and CoroutineDispatchers. The create overloads or the
 * constructor store one provider per dependency. get() reads all four and hands them to
 * newInstance in that order. Because the providers are raw, the positional order in the
 * constructor is the only thing tying each slot to its type.
 */
package classifieds.yalla.features.ad.postingv2.image;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.gallery.GalleryStorage;
import classifieds.yalla.shared.AppResourceProvider;
import dispatchers.CoroutineDispatchers;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class DownloadImageOperations_Factory implements Factory {
    /**
     * Fields are declared alphabetically, not in constructor order: the constructor maps provider2
     * to the API manager, provider22 to gallery storage, provider23 to resources and provider24 to
     * dispatchers.
     */
    private final dagger.internal.Provider apiManagerTypeProvider;
    /**
     * Despite its name it is read as an AppResourceProvider in get().
     */
    private final dagger.internal.Provider appContextProvider;
    private final dagger.internal.Provider coroutineDispatchersProvider;
    private final dagger.internal.Provider galleryStorageProvider;

    /**
     * Swapping two arguments still compiles but fails with ClassCastException at the first get(),
     * since each slot is cast to a fixed type there.
     */
    public DownloadImageOperations_Factory(dagger.internal.Provider provider2, dagger.internal.Provider provider22, dagger.internal.Provider provider23, dagger.internal.Provider provider24) {
        this.apiManagerTypeProvider = provider2;
        this.galleryStorageProvider = provider22;
        this.appContextProvider = provider23;
        this.coroutineDispatchersProvider = provider24;
    }

    /**
     * Each Provider is passed through Providers.asDaggerProvider in the same positional order as the constructor.
     */
    public static DownloadImageOperations_Factory create(Provider<APIManagerType> provider, Provider<GalleryStorage> provider2, Provider<AppResourceProvider> provider3, Provider<CoroutineDispatchers> provider4) {
        return new DownloadImageOperations_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4));
    }

    /**
     * Parameter order here matches the DownloadImageOperations constructor it calls, and typed
     * parameters make any mismatch a compile error.
     */
    public static DownloadImageOperations newInstance(APIManagerType aPIManagerType, GalleryStorage galleryStorage, AppResourceProvider appResourceProvider, CoroutineDispatchers coroutineDispatchers) {
        return new DownloadImageOperations(aPIManagerType, galleryStorage, appResourceProvider, coroutineDispatchers);
    }

    public static DownloadImageOperations_Factory create(dagger.internal.Provider provider2, dagger.internal.Provider provider22, dagger.internal.Provider provider23, dagger.internal.Provider provider24) {
        return new DownloadImageOperations_Factory(provider2, provider22, provider23, provider24);
    }

    @Override
    public DownloadImageOperations get() {
        // All four providers are read left to right on every call, and each call builds a new
        // DownloadImageOperations.
        return newInstance((APIManagerType) this.apiManagerTypeProvider.get(), (GalleryStorage) this.galleryStorageProvider.get(), (AppResourceProvider) this.appContextProvider.get(), (CoroutineDispatchers) this.coroutineDispatchersProvider.get());
    }
}
