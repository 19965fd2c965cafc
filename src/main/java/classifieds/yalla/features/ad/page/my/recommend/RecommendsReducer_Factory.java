package classifieds.yalla.features.ad.page.my.recommend;

import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

import di.Factory;
import di.InternalProvider;
import di.Providers;

/**
 * Each get() resolves both providers again and constructs a new RecommendsReducer. Whether the
 * resources and posting storage are shared depends on those providers.
 */
public final class RecommendsReducer_Factory implements Factory {
    private final InternalProvider resStorageProvider;
    private final InternalProvider postingStorageProvider;

    public RecommendsReducer_Factory(InternalProvider resStorageProvider, InternalProvider postingStorageProvider) {
        this.resStorageProvider = resStorageProvider;
        this.postingStorageProvider = postingStorageProvider;
    }

    public static RecommendsReducer_Factory create(Provider<LocalizedResources> resStorageProvider, Provider<PostingInMemStorage> postingStorageProvider) {
        return new RecommendsReducer_Factory(Providers.wrap(resStorageProvider), Providers.wrap(postingStorageProvider));
    }

    public static RecommendsReducer newInstance(LocalizedResources resStorage, PostingInMemStorage postingStorage) {
        return new RecommendsReducer(resStorage, postingStorage);
    }

    public static RecommendsReducer_Factory create(InternalProvider resStorageProvider, InternalProvider postingStorageProvider) {
        return new RecommendsReducer_Factory(resStorageProvider, postingStorageProvider);
    }

    @Override
    public RecommendsReducer get() {
        // The casts assume the providers yield LocalizedResources and PostingInMemStorage. A
        // mismatch shows up only here, as a ClassCastException.
        return newInstance((LocalizedResources) this.resStorageProvider.get(), (PostingInMemStorage) this.postingStorageProvider.get());
    }
}
