package classifieds.yalla.efficiency.data.storage;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import qb.c_2;
import qb.f_2;

public final class EfficiencyProfileStorageFactory implements c_2 {
    private final f_2 sharedStorageProvider;

    public EfficiencyProfileStorageFactory(f_2 sharedStorageProvider) {
        this.sharedStorageProvider = sharedStorageProvider;
    }

    public static EfficiencyProfileStorageFactory create(f_2 sharedStorageProvider) {
        return new EfficiencyProfileStorageFactory(sharedStorageProvider);
    }

    public static EfficiencyProfileStorage newInstance(PreferencesDataSource preferencesDataSource) {
        return new EfficiencyProfileStorage(preferencesDataSource);
    }

    /**
     * Each call builds a new EfficiencyProfileStorage. The provider's value is cast here, so a
     * wrong type fails with ClassCastException only at this point.
     */
    @Override
    public EfficiencyProfileStorage get() {
        return newInstance((PreferencesDataSource) this.sharedStorageProvider.get());
    }
}
