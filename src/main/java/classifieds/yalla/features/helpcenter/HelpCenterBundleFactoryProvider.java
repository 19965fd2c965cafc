package classifieds.yalla.features.helpcenter;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserStorage;

import feature.provider.LoonaStorage;
import qb.c_2;
import qb.f_2;

public final class HelpCenterBundleFactoryProvider implements c_2 {
    private final f_2 managerProvider;
    private final f_2 settingsProvider;
    private final f_2 storageProvider;

    /**
     * The sources come in the order settings, manager, storage, matching createBundleFactory's
     * LoonaStorage, CountryManager and UserStorage. Swapped sources compile but throw
     * ClassCastException in get().
     */
    public HelpCenterBundleFactoryProvider(f_2 settings, f_2 manager, f_2 storage) {
        this.settingsProvider = settings;
        this.managerProvider = manager;
        this.storageProvider = storage;
    }

    public static HelpCenterBundleFactoryProvider create(f_2 settings, f_2 manager, f_2 storage) {
        return new HelpCenterBundleFactoryProvider(settings, manager, storage);
    }

    public static HelpCenterBundleFactory createBundleFactory(LoonaStorage settings, CountryManager manager, UserStorage storage) {
        return new HelpCenterBundleFactory(settings, manager, storage);
    }

    /**
     * A new HelpCenterBundleFactory is built on every call.
     */
    @Override
    public HelpCenterBundleFactory get() {
        return createBundleFactory((LoonaStorage) this.settingsProvider.get(), (CountryManager) this.managerProvider.get(), (UserStorage) this.storageProvider.get());
    }
}
