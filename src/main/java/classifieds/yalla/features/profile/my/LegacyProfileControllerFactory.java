/*
 * Builds a LegacyProfileController from one runtime argument plus eight injected providers.
 * newInstanceWithArguments accepts only a ProfileBundle. On each call it reads a fresh value from
 * every provider and casts each value to the matching constructor parameter type. The provider
 * fields must therefore line up one to one with the controller's constructor parameters.
 */
package classifieds.yalla.features.profile.my;

import ad.renderer.FeedUiDataHolder;
import app.actionqueue.ActionRegistry;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.cart.utils.TabMenuCartHandler;
import classifieds.yalla.features.freedom.FreedomItemOperations;
import classifieds.yalla.profile_presentation.ui.profile.ProfileBundle;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import toast.Toaster;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class LegacyProfileControllerFactory implements InstanceFactory {
    private final Provider presenterProvider;
    private final Provider feedUiDataHolderProvider;
    private final Provider toasterProvider;
    private final Provider freedomOperationsProvider;
    private final Provider tabMenuCartHandlerProvider;
    private final Provider resStorageProvider;
    private final Provider flagResolverProvider;
    /**
     * This provider's value is cast to ActionRegistry and is passed as the controller's last
     * constructor argument.
     */
    private final Provider viewPagerAnalyticHelperProvider;

    public LegacyProfileControllerFactory(Provider presenterProvider, Provider feedUiDataHolderProvider, Provider toasterProvider, Provider freedomOperationsProvider, Provider tabMenuCartHandlerProvider, Provider resStorageProvider, Provider flagResolverProvider, Provider viewPagerAnalyticHelperProvider) {
        this.presenterProvider = presenterProvider;
        this.feedUiDataHolderProvider = feedUiDataHolderProvider;
        this.toasterProvider = toasterProvider;
        this.freedomOperationsProvider = freedomOperationsProvider;
        this.tabMenuCartHandlerProvider = tabMenuCartHandlerProvider;
        this.resStorageProvider = resStorageProvider;
        this.flagResolverProvider = flagResolverProvider;
        this.viewPagerAnalyticHelperProvider = viewPagerAnalyticHelperProvider;
    }

    @Override // factory.instance.InstanceFactory
    public LegacyProfileController newInstanceWithArguments(Object obj) {
        // The argument is checked before any provider is read, so a wrong argument fails without
        // building any dependency.
        if (obj instanceof ProfileBundle) {
            // The presenter comes first and the bundle second, then the other values in field
            // order. A provider that returns a value of the wrong type throws ClassCastException
            // at its cast here.
            return new LegacyProfileController((ProfilePresenter) this.presenterProvider.get(), (ProfileBundle) obj, (FeedUiDataHolder) this.feedUiDataHolderProvider.get(), (Toaster) this.toasterProvider.get(), (FreedomItemOperations) this.freedomOperationsProvider.get(), (TabMenuCartHandler) this.tabMenuCartHandlerProvider.get(), (LocalizedResources) this.resStorageProvider.get(), (CompositeFlagStateResolver) this.flagResolverProvider.get(), (ActionRegistry) this.viewPagerAnalyticHelperProvider.get());
        }
        // A null argument also ends up here, because instanceof is false for null, and the message
        // then shows 'null'.
        throw new IllegalArgumentException("Expected " + ProfileBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
