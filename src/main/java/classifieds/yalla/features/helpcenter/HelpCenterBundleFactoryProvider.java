/*
 * Builds a new HelpCenterBundleFactory on each get from a LoonaStorage, CountryManager and
 * UserStorage, each fetched from its provider at call time. createBundleFactory performs the same
 * construction for callers holding ready instances.
 */
package classifieds.yalla.features.helpcenter;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserStorage;

import feature.provider.LoonaStorage;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HelpCenterBundleFactoryProvider implements Factory {
    /**
     * Supplies the CountryManager, the second constructor argument.
     */
    private final Provider managerProvider;
    /**
     * Supplies the LoonaStorage, passed first to HelpCenterBundleFactory.
     */
    private final Provider settingsProvider;
    private final Provider storageProvider;

    /**
     * Order is LoonaStorage source, CountryManager source, UserStorage source; create forwards
     * them unchanged, and a swap surfaces as ClassCastException in get.
     */
    public HelpCenterBundleFactoryProvider(Provider settings, Provider manager, Provider storage) {
        this.settingsProvider = settings;
        this.managerProvider = manager;
        this.storageProvider = storage;
    }

    public static HelpCenterBundleFactoryProvider create(Provider settings, Provider manager, Provider storage) {
        return new HelpCenterBundleFactoryProvider(settings, manager, storage);
    }

    public static HelpCenterBundleFactory createBundleFactory(LoonaStorage settings, CountryManager manager, UserStorage storage) {
        return new HelpCenterBundleFactory(settings, manager, storage);
    }

    @Override
    public HelpCenterBundleFactory get() {
        return createBundleFactory((LoonaStorage) this.settingsProvider.get(), (CountryManager) this.managerProvider.get(), (UserStorage) this.storageProvider.get());
    }
}
