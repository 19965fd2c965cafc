/*
 * Lets Dagger build RecommendsReducer from a LocalizedResources provider and a PostingInMemStorage
 * provider. Both create overloads end with the same two stored providers. get resolves them at
 * once, and newInstance constructs a new reducer on every call.
 */
package classifieds.yalla.features.ad.page.my.recommend;

import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class RecommendsReducer_Factory implements Factory {
    private final dagger.internal.Provider resStorageProvider;
    private final dagger.internal.Provider postingStorageProvider;

    public RecommendsReducer_Factory(dagger.internal.Provider resStorageProvider, dagger.internal.Provider postingStorageProvider) {
        this.resStorageProvider = resStorageProvider;
        this.postingStorageProvider = postingStorageProvider;
    }

    /**
     * Plain javax providers are wrapped with Providers.asDaggerProvider, so the fields hold one
     * type whichever overload is used.
     */
    public static RecommendsReducer_Factory create(Provider<LocalizedResources> resStorageProvider, Provider<PostingInMemStorage> postingStorageProvider) {
        return new RecommendsReducer_Factory(Providers.asDaggerProvider(resStorageProvider), Providers.asDaggerProvider(postingStorageProvider));
    }

    public static RecommendsReducer newInstance(LocalizedResources resStorage, PostingInMemStorage postingStorage) {
        return new RecommendsReducer(resStorage, postingStorage);
    }

    public static RecommendsReducer_Factory create(dagger.internal.Provider resStorageProvider, dagger.internal.Provider postingStorageProvider) {
        return new RecommendsReducer_Factory(resStorageProvider, postingStorageProvider);
    }

    @Override
    public RecommendsReducer get() {
        // The fields are raw, so these casts are where a wrongly bound provider shows up, as a
        // ClassCastException. resStorage is resolved before postingStorage because Java evaluates
        // arguments left to right.
        return newInstance((LocalizedResources) this.resStorageProvider.get(), (PostingInMemStorage) this.postingStorageProvider.get());
    }
}
