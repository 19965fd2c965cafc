/*
 * Dagger factory that builds a TranslationResourceReader from a Moshi instance, an Android Context
 * and a LocaleStorage. get pulls one value from each of the three providers, casts it to the type
 * newInstance expects and passes the values in the order moshi, context, locale storage, so each
 * call yields a new reader.
 */
package classifieds.yalla.translations.data.local;

import android.content.Context;

import classifieds.yalla.shared.data.storage.LocaleStorage;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TranslationResourceReaderFactory implements Factory {
    private final Provider contextProvider;
    private final Provider localeStorageProvider;
    private final Provider moshiProvider;

    /**
     * Parameters come in the order the reader's constructor takes them, not the field order, and
     * create keeps that same order.
     */
    public TranslationResourceReaderFactory(Provider moshiProvider, Provider contextProvider, Provider localeStorageProvider) {
        this.moshiProvider = moshiProvider;
        this.contextProvider = contextProvider;
        this.localeStorageProvider = localeStorageProvider;
    }

    public static TranslationResourceReaderFactory create(Provider moshiProvider, Provider contextProvider, Provider localeStorageProvider) {
        return new TranslationResourceReaderFactory(moshiProvider, contextProvider, localeStorageProvider);
    }

    public static TranslationResourceReader newInstance(Moshi moshi, Context context, LocaleStorage localeStorage) {
        return new TranslationResourceReader(moshi, context, localeStorage);
    }

    @Override
    public TranslationResourceReader get() {
        return newInstance((Moshi) this.moshiProvider.get(), (Context) this.contextProvider.get(), (LocaleStorage) this.localeStorageProvider.get());
    }
}
