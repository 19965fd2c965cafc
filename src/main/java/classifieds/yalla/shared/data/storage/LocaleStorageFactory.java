/*
 * Creates LocaleStorage objects around a PreferencesDataSource for dependency injection; get asks
 * the stored provider for the data source on every call and wraps it in a new LocaleStorage.
 */
package classifieds.yalla.shared.data.storage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocaleStorageFactory implements Factory {
    private final Provider provider;

    public LocaleStorageFactory(Provider provider) {
        this.provider = provider;
    }

    public static LocaleStorageFactory create(Provider provider) {
        return new LocaleStorageFactory(provider);
    }

    public static LocaleStorage newInstance(PreferencesDataSource preferencesDataSource) {
        return new LocaleStorage(preferencesDataSource);
    }

    @Override
    public LocaleStorage get() {
        // A value that is not a PreferencesDataSource fails here with ClassCastException.
        return newInstance((PreferencesDataSource) this.provider.get());
    }
}
