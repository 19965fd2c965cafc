package classifieds.yalla.translations.data.datastore;

import android.content.Context;

import classifieds.yalla.shared.data.storage.LocaleStorage;

import qb.c_2;
import qb.f_2;

/**
 * Providers are read only in get(), so each call builds a new TranslationsProtoDataStore.
 */
public final class TranslationsProtoDataStoreFactory implements c_2 {
    private final f_2 contextProvider;
    private final f_2 storageProvider;

    public TranslationsProtoDataStoreFactory(f_2 contextProvider, f_2 storageProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public TranslationsProtoDataStore get() {
        // The casts require contextProvider to yield a Context and storageProvider a
        // LocaleStorage. Anything else throws ClassCastException.
        return createDataStore((Context) contextProvider.get(), (LocaleStorage) storageProvider.get());
    }

    public static TranslationsProtoDataStoreFactory create(f_2 contextProvider, f_2 storageProvider) {
        return new TranslationsProtoDataStoreFactory(contextProvider, storageProvider);
    }

    public static TranslationsProtoDataStore createDataStore(Context context,
                                                             LocaleStorage storage) {
        return new TranslationsProtoDataStore(context, storage);
    }
}
