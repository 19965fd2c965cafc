/*
 * Supplies InAppUpdateStorage through Dagger's Factory interface, wrapping a
 * PreferencesDataSource. get() takes one value from the preferences provider, casts it and passes
 * it to provideStorage, which builds a new storage each time.
 */
package classifieds.yalla.features.forceupdate.play;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InAppUpdateStorageFactory implements Factory {

    private final Provider preferencesProvider;

    public InAppUpdateStorageFactory(Provider preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static InAppUpdateStorageFactory create(Provider preferencesProvider) {
        return new InAppUpdateStorageFactory(preferencesProvider);
    }

    /**
     * Can be called without a factory instance when the data source is already at hand.
     */
    public static InAppUpdateStorage provideStorage(PreferencesDataSource preferences) {
        return new InAppUpdateStorage(preferences);
    }

    @Override
    public InAppUpdateStorage get() {
        return provideStorage((PreferencesDataSource) preferencesProvider.get());
    }

}
