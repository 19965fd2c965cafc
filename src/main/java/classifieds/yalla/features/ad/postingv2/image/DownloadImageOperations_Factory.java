package classifieds.yalla.features.ad.postingv2.image;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.gallery.GalleryStorage;
import classifieds.yalla.shared.AppResourceProvider;
import coroutines.CoroutineDispatchers;

import javax.inject.Provider;

import qb.c_2;
import qb.f_2;
import qb.g_2;

public final class DownloadImageOperations_Factory implements c_2 {
    private final f_2 apiManagerTypeProvider;
    private final f_2 appContextProvider;
    private final f_2 coroutineDispatchersProvider;
    private final f_2 galleryStorageProvider;

    /**
     * Parameters run API manager, gallery storage, resource provider, dispatchers, which is not
     * the field order. appContextProvider holds the AppResourceProvider source. A swapped argument
     * only shows up later as a ClassCastException in get().
     */
    public DownloadImageOperations_Factory(f_2 provider2, f_2 provider22, f_2 provider23, f_2 provider24) {
        this.apiManagerTypeProvider = provider2;
        this.galleryStorageProvider = provider22;
        this.appContextProvider = provider23;
        this.coroutineDispatchersProvider = provider24;
    }

    /**
     * Each Provider is passed through g_2.a in the same positional order as the constructor.
     */
    public static DownloadImageOperations_Factory create(Provider<APIManagerType> provider, Provider<GalleryStorage> provider2, Provider<AppResourceProvider> provider3, Provider<CoroutineDispatchers> provider4) {
        return new DownloadImageOperations_Factory(g_2.a(provider), g_2.a(provider2), g_2.a(provider3), g_2.a(provider4));
    }

    public static DownloadImageOperations newInstance(APIManagerType aPIManagerType, GalleryStorage galleryStorage, AppResourceProvider appResourceProvider, CoroutineDispatchers coroutineDispatchers) {
        return new DownloadImageOperations(aPIManagerType, galleryStorage, appResourceProvider, coroutineDispatchers);
    }

    public static DownloadImageOperations_Factory create(f_2 provider2, f_2 provider22, f_2 provider23, f_2 provider24) {
        return new DownloadImageOperations_Factory(provider2, provider22, provider23, provider24);
    }

    /**
     * Every call reads all four providers and constructs a fresh DownloadImageOperations.
     */
    @Override
    public DownloadImageOperations get() {
        return newInstance((APIManagerType) this.apiManagerTypeProvider.get(), (GalleryStorage) this.galleryStorageProvider.get(), (AppResourceProvider) this.appContextProvider.get(), (CoroutineDispatchers) this.coroutineDispatchersProvider.get());
    }
}
