/*
 * Builds a new EfficiencyProfileStorage for Dagger on every get(), by pulling a
 * PreferencesDataSource from the one stored provider and handing it to newInstance.
 */
package classifieds.yalla.efficiency.data.storage;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EfficiencyProfileStorageFactory implements Factory {
    /**
     * This is a raw Provider, so nothing checks its type until the cast in get(); a wrong binding
     * shows up there as a ClassCastException.
     */
    private final Provider sharedStorageProvider;

    public EfficiencyProfileStorageFactory(Provider sharedStorageProvider) {
        this.sharedStorageProvider = sharedStorageProvider;
    }

    public static EfficiencyProfileStorageFactory create(Provider sharedStorageProvider) {
        return new EfficiencyProfileStorageFactory(sharedStorageProvider);
    }

    public static EfficiencyProfileStorage newInstance(PreferencesDataSource preferencesDataSource) {
        return new EfficiencyProfileStorage(preferencesDataSource);
    }

    @Override
    public EfficiencyProfileStorage get() {
        return newInstance((PreferencesDataSource) this.sharedStorageProvider.get());
    }
}
