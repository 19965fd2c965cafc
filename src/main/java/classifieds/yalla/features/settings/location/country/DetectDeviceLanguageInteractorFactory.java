/*
 * Builds DetectDeviceLanguageInteractor instances for Dagger from two providers, one yielding a
 * Context and one a LocaleStorage. The instance get() reads both providers on each call and hands
 * the values to the static newInstance, which can also be called directly with ready values.
 */
package classifieds.yalla.features.settings.location.country;

import android.content.Context;

import classifieds.yalla.shared.data.storage.LocaleStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DetectDeviceLanguageInteractorFactory implements Factory {
    private final Provider contextProvider;
    private final Provider storageProvider;

    public DetectDeviceLanguageInteractorFactory(Provider contextProvider, Provider storageProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
    }

    public static DetectDeviceLanguageInteractorFactory create(Provider contextProvider, Provider storageProvider) {
        return new DetectDeviceLanguageInteractorFactory(contextProvider, storageProvider);
    }

    public static DetectDeviceLanguageInteractor newInstance(Context context, LocaleStorage localeStorage) {
        return new DetectDeviceLanguageInteractor(context, localeStorage);
    }

    @Override
    public DetectDeviceLanguageInteractor get() {
        // The Context comes from contextProvider and the LocaleStorage from storageProvider, in
        // that argument order.
        return newInstance((Context) this.contextProvider.get(), (LocaleStorage) this.storageProvider.get());
    }
}
