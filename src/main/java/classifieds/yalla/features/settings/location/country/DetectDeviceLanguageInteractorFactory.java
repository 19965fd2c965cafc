package classifieds.yalla.features.settings.location.country;

import android.content.Context;

import classifieds.yalla.shared.data.storage.LocaleStorage;

import qb.c_2;
import qb.f_2;

public final class DetectDeviceLanguageInteractorFactory implements c_2 {
    private final f_2 contextProvider;
    private final f_2 storageProvider;

    public DetectDeviceLanguageInteractorFactory(f_2 contextProvider, f_2 storageProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
    }

    public static DetectDeviceLanguageInteractorFactory create(f_2 contextProvider, f_2 storageProvider) {
        return new DetectDeviceLanguageInteractorFactory(contextProvider, storageProvider);
    }

    public static DetectDeviceLanguageInteractor newInstance(Context context, LocaleStorage localeStorage) {
        return new DetectDeviceLanguageInteractor(context, localeStorage);
    }

    @Override
    public DetectDeviceLanguageInteractor get() {
        // Both values are fetched and cast on every get() call, so a wrongly typed dependency
        // fails here with ClassCastException rather than when the factory is built.
        return newInstance((Context) this.contextProvider.get(), (LocaleStorage) this.storageProvider.get());
    }
}
