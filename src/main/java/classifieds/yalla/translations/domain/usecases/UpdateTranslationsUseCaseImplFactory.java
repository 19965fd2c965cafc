package classifieds.yalla.translations.domain.usecases;

import classifieds.yalla.shared.data.storage.LocaleStorage;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.translations.data.datastore.TranslationsProtoDataStore;
import classifieds.yalla.translations.data.local.TranslationResourceReader;

import di.Factory;
import di.Provider2;

import translations.TranslationsRepository;

/**
 * Wires five providers into UpdateTranslationsUseCaseImpl. The constructor, create and newInstance
 * all take them in one order: repository, localized resources, locale storage, data store, reader.
 */
public final class UpdateTranslationsUseCaseImplFactory implements Factory {
    private final Provider2 apiServiceProvider;
    private final Provider2 dataStoreProvider;
    private final Provider2 localeStorageProvider;
    private final Provider2 readerProvider;
    private final Provider2 versionStorageProvider;

    public UpdateTranslationsUseCaseImplFactory(Provider2 apiServiceProvider, Provider2 versionStorageProvider, Provider2 localeStorageProvider, Provider2 dataStoreProvider, Provider2 readerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.versionStorageProvider = versionStorageProvider;
        this.localeStorageProvider = localeStorageProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.readerProvider = readerProvider;
    }

    public static UpdateTranslationsUseCaseImplFactory create(Provider2 apiServiceProvider, Provider2 versionStorageProvider, Provider2 localeStorageProvider, Provider2 dataStoreProvider, Provider2 readerProvider) {
        return new UpdateTranslationsUseCaseImplFactory(apiServiceProvider, versionStorageProvider, localeStorageProvider, dataStoreProvider, readerProvider);
    }

    public static UpdateTranslationsUseCaseImpl newInstance(TranslationsRepository translationsRepository, LocalizedResources localizedResources, LocaleStorage localeStorage, TranslationsProtoDataStore translationsProtoDataStore, TranslationResourceReader translationResourceReader) {
        return new UpdateTranslationsUseCaseImpl(translationsRepository, localizedResources, localeStorage, translationsProtoDataStore, translationResourceReader);
    }

    @Override
    public UpdateTranslationsUseCaseImpl get() {
        // apiServiceProvider must supply a TranslationsRepository and versionStorageProvider a
        // LocalizedResources. Any other type fails its cast with ClassCastException at this point.
        // Each call builds a new instance.
        return newInstance((TranslationsRepository) this.apiServiceProvider.get(), (LocalizedResources) this.versionStorageProvider.get(), (LocaleStorage) this.localeStorageProvider.get(), (TranslationsProtoDataStore) this.dataStoreProvider.get(), (TranslationResourceReader) this.readerProvider.get());
    }
}
