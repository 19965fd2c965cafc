/*
 * Builds a TabMenuController from a TabMenuBundle given at call time plus eight dependencies taken
 * from providers. Several provider names don't match what they supply, so go by the casts in
 * newInstanceWithArguments.
 */
package classifieds.yalla.features.main;

import classifieds.yalla.efficiency.data.storage.IntHolder;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.bundles.TabMenuBundle;

import javax.inject.Provider;

public final class TabMenuPresenterAssistedFactory implements factory.instance.InstanceFactory {
    /**
     * Supplies the toast.Toaster argument, despite its name.
     */
    private final Provider adBannerProvider;
    private final Provider countryManagerProvider;
    /**
     * Supplies the IntHolder argument.
     */
    private final Provider efficiencyStorageProvider;
    private final Provider presenterProvider;
    /**
     * Supplies the TabBarAnalytics argument, despite its name.
     */
    private final Provider sharedBannerProvider;
    /**
     * Supplies the LocalizedResources argument.
     */
    private final Provider sharedStorageProvider;
    private final Provider userStorageProvider;
    /**
     * Supplies the app.navigation.ResultRouter argument.
     */
    private final Provider y7Provider;

    public TabMenuPresenterAssistedFactory(Provider presenterProvider, Provider sharedBannerProvider, Provider adBannerProvider, Provider countryManagerProvider, Provider y7Provider, Provider efficiencyStorageProvider, Provider userStorageProvider, Provider sharedStorageProvider) {
        this.presenterProvider = presenterProvider;
        this.sharedBannerProvider = sharedBannerProvider;
        this.adBannerProvider = adBannerProvider;
        this.countryManagerProvider = countryManagerProvider;
        this.y7Provider = y7Provider;
        this.efficiencyStorageProvider = efficiencyStorageProvider;
        this.userStorageProvider = userStorageProvider;
        this.sharedStorageProvider = sharedStorageProvider;
    }

    @Override
    public TabMenuController newInstanceWithArguments(Object arguments) {
        // Providers are read only after the type check passes, so a wrong argument fails without
        // any provider being asked for an instance.
        if (arguments instanceof TabMenuBundle) {
            TabMenuBundle tabMenuBundle = (TabMenuBundle) arguments;
            return new TabMenuController(tabMenuBundle, (TabMenuPresenter) this.presenterProvider.get(), (TabBarAnalytics) this.sharedBannerProvider.get(), (toast.Toaster) this.adBannerProvider.get(), (CountryManager) this.countryManagerProvider.get(), (app.navigation.ResultRouter) this.y7Provider.get(), (IntHolder) this.efficiencyStorageProvider.get(), (UserStorage) this.userStorageProvider.get(), (LocalizedResources) this.sharedStorageProvider.get());
        }
        // A null argument also ends up here, because instanceof is false for null, and the message
        // then reads "but got 'null'".
        throw new IllegalArgumentException("Expected " + TabMenuBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
}
