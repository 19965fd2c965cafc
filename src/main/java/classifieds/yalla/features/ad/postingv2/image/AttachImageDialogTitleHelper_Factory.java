/*
 * Builds AttachImageDialogTitleHelper instances for Dagger from a single ResourceStorage
 * dependency. Either create overload returns a factory that stores the provider. Each get() call
 * then reads that provider and passes the result to newInstance, which constructs a fresh helper.
 */
package classifieds.yalla.features.ad.postingv2.image;

import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class AttachImageDialogTitleHelper_Factory implements Factory {
    /**
     * Held as a raw dagger.internal.Provider, so its value is only checked against ResourceStorage
     * by the cast in get().
     */
    private final dagger.internal.Provider resStorageProvider;

    public AttachImageDialogTitleHelper_Factory(dagger.internal.Provider provider2) {
        this.resStorageProvider = provider2;
    }

    /**
     * Overload taking a javax.inject Provider, which goes through Providers.asDaggerProvider before it is stored.
     */
    public static AttachImageDialogTitleHelper_Factory create(Provider<ResourceStorage> provider) {
        return new AttachImageDialogTitleHelper_Factory(Providers.asDaggerProvider(provider));
    }

    /**
     * Static construction path that needs no factory, taking a ResourceStorage directly.
     */
    public static AttachImageDialogTitleHelper newInstance(ResourceStorage resourceStorage) {
        return new AttachImageDialogTitleHelper(resourceStorage);
    }

    public static AttachImageDialogTitleHelper_Factory create(dagger.internal.Provider provider2) {
        return new AttachImageDialogTitleHelper_Factory(provider2);
    }

    @Override
    public AttachImageDialogTitleHelper get() {
        // A new helper is built on every call; whether the ResourceStorage is shared depends on
        // the provider passed in.
        return newInstance((ResourceStorage) this.resStorageProvider.get());
    }
}
