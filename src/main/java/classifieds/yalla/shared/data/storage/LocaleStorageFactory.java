package classifieds.yalla.shared.data.storage;

import inject.Factory;
import inject.Provider2;

/**
 * Each get() builds a separate LocaleStorage. It is backed by whatever PreferencesDataSource the
 * provider supplies at that moment.
 */
public final class LocaleStorageFactory implements Factory {
    private final Provider2 provider;

    public LocaleStorageFactory(Provider2 provider) {
        this.provider = provider;
    }

    public static LocaleStorageFactory create(Provider2 provider) {
        return new LocaleStorageFactory(provider);
    }

    public static LocaleStorage newInstance(PreferencesDataSource preferencesDataSource) {
        return new LocaleStorage(preferencesDataSource);
    }

    @Override
    public LocaleStorage get() {
        return newInstance((PreferencesDataSource) this.provider.get());
    }
}
