package classifieds.yalla.translations.data.local;

import android.content.Context;

import classifieds.yalla.shared.data.storage.LocaleStorage;

import com.squareup.moshi.Moshi;

import di.Factory;
import di.Provider2;

/**
 * Builds a TranslationResourceReader from three providers. get() makes a new reader on every call
 * and caches nothing.
 */
public final class TranslationResourceReaderFactory implements Factory {
    private final Provider2 contextProvider;
    private final Provider2 localeStorageProvider;
    private final Provider2 moshiProvider;

    public TranslationResourceReaderFactory(Provider2 moshiProvider, Provider2 contextProvider, Provider2 localeStorageProvider) {
        this.moshiProvider = moshiProvider;
        this.contextProvider = contextProvider;
        this.localeStorageProvider = localeStorageProvider;
    }

    public static TranslationResourceReaderFactory create(Provider2 moshiProvider, Provider2 contextProvider, Provider2 localeStorageProvider) {
        return new TranslationResourceReaderFactory(moshiProvider, contextProvider, localeStorageProvider);
    }

    /**
     * Takes ready dependencies, so a reader can be built without going through any provider.
     */
    public static TranslationResourceReader newInstance(Moshi moshi, Context context, LocaleStorage localeStorage) {
        return new TranslationResourceReader(moshi, context, localeStorage);
    }

    @Override
    public TranslationResourceReader get() {
        // Each provider result is cast unchecked. A provider yielding the wrong type throws
        // ClassCastException here, not when the factory is created.
        return newInstance((Moshi) this.moshiProvider.get(), (Context) this.contextProvider.get(), (LocaleStorage) this.localeStorageProvider.get());
    }
}
