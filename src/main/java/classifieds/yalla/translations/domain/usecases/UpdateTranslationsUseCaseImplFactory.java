/*
 * Dagger factory for UpdateTranslationsUseCaseImpl, which needs five collaborators: a
 * TranslationsRepository, LocalizedResources, a LocaleStorage, a TranslationsProtoDataStore and a
 * TranslationResourceReader. get reads each provider once, casts the values and passes them to
 * newInstance in that order, so every call builds a new use case. The data store is the type
 * TranslationManagerFactory also consumes, and the reader is the type
 * TranslationResourceReaderFactory produces.
 */
package classifieds.yalla.translations.domain.usecases;

import classifieds.yalla.shared.data.storage.LocaleStorage;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.translations.data.datastore.TranslationsProtoDataStore;
import classifieds.yalla.translations.data.local.TranslationResourceReader;

import dagger.internal.Factory;
import dagger.internal.Provider;

import translations.TranslationsRepository;

public final class UpdateTranslationsUseCaseImplFactory implements Factory {
    /**
     * Supplies the TranslationsRepository, the first constructor argument.
     */
    private final Provider apiServiceProvider;
    private final Provider dataStoreProvider;
    private final Provider localeStorageProvider;
    private final Provider readerProvider;
    /**
     * Supplies LocalizedResources, passed second, and get casts the value to that type.
     */
    private final Provider versionStorageProvider;

    /**
     * Parameter order matches create and newInstance. Because Provider is raw, swapping two
     * providers still compiles and only fails with ClassCastException when get runs.
     */
    public UpdateTranslationsUseCaseImplFactory(Provider apiServiceProvider, Provider versionStorageProvider, Provider localeStorageProvider, Provider dataStoreProvider, Provider readerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.versionStorageProvider = versionStorageProvider;
        this.localeStorageProvider = localeStorageProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.readerProvider = readerProvider;
    }

    public static UpdateTranslationsUseCaseImplFactory create(Provider apiServiceProvider, Provider versionStorageProvider, Provider localeStorageProvider, Provider dataStoreProvider, Provider readerProvider) {
        return new UpdateTranslationsUseCaseImplFactory(apiServiceProvider, versionStorageProvider, localeStorageProvider, dataStoreProvider, readerProvider);
    }

    public static UpdateTranslationsUseCaseImpl newInstance(TranslationsRepository translationsRepository, LocalizedResources localizedResources, LocaleStorage localeStorage, TranslationsProtoDataStore translationsProtoDataStore, TranslationResourceReader translationResourceReader) {
        return new UpdateTranslationsUseCaseImpl(translationsRepository, localizedResources, localeStorage, translationsProtoDataStore, translationResourceReader);
    }

    @Override
    public UpdateTranslationsUseCaseImpl get() {
        return newInstance((TranslationsRepository) this.apiServiceProvider.get(), (LocalizedResources) this.versionStorageProvider.get(), (LocaleStorage) this.localeStorageProvider.get(), (TranslationsProtoDataStore) this.dataStoreProvider.get(), (TranslationResourceReader) this.readerProvider.get());
    }
}
