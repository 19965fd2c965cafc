/*
 * Dagger factory that builds a TranslationsProtoDataStore from a Context and a LocaleStorage. get
 * reads both providers again on each call and hands the values to createDataStore, so every call
 * returns a new store. The static create and createDataStore methods let callers build the factory
 * or a store directly, without going through get.
 */
package classifieds.yalla.translations.data.datastore;

import android.content.Context;

import classifieds.yalla.shared.data.storage.LocaleStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TranslationsProtoDataStoreFactory implements Factory {
    private final Provider contextProvider;
    private final Provider storageProvider;

    public TranslationsProtoDataStoreFactory(Provider contextProvider, Provider storageProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public TranslationsProtoDataStore get() {
        // The casts expect the providers to supply a Context and a LocaleStorage; any other type
        // throws ClassCastException.
        return createDataStore((Context) contextProvider.get(), (LocaleStorage) storageProvider.get());
    }

    public static TranslationsProtoDataStoreFactory create(Provider contextProvider, Provider storageProvider) {
        return new TranslationsProtoDataStoreFactory(contextProvider, storageProvider);
    }

    public static TranslationsProtoDataStore createDataStore(Context context,
                                                             LocaleStorage storage) {
        return new TranslationsProtoDataStore(context, storage);
    }
}
