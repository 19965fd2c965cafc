/*
 * Instance factory for FreedomWelcomeBottomSheetDialog. Each call ignores its argument, fetches
 * both providers and passes their values to the dialog, analytics first, then router.
 */
package freedomwelcome;

import app.navigation.MultiModuleRouter;
import classifieds.yalla.features.freedom.welcome.FreedomWelcomeBottomSheetDialog;
import freedom.ResultHandler;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class CellInfo implements InstanceFactory {
    /**
     * Its value is cast to ResultHandler, which sends the sheet's tap events; a provider of
     * another type makes newInstanceWithArguments throw ClassCastException.
     */
    private final Provider freedomWelcomeAnalyticsProvider;
    private final Provider multiModuleRouterProvider;

    public CellInfo(Provider freedomWelcomeAnalyticsProvider, Provider multiModuleRouterProvider) {
        this.freedomWelcomeAnalyticsProvider = freedomWelcomeAnalyticsProvider;
        this.multiModuleRouterProvider = multiModuleRouterProvider;
    }

    @Override // factory.instance.InstanceFactory
    public FreedomWelcomeBottomSheetDialog newInstanceWithArguments(Object obj) {
        return new FreedomWelcomeBottomSheetDialog((ResultHandler) this.freedomWelcomeAnalyticsProvider.get(), (MultiModuleRouter) this.multiModuleRouterProvider.get());
    }
}
