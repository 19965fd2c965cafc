/*
 * Provides ComposeAdPageController_ControllerFactoryDelegate to Dagger. It stores one view model
 * provider, from either create overload. get builds a new delegate around that provider without
 * calling it, so each ComposeAdPageViewModel is obtained only when the delegate creates a
 * controller.
 */
package classifieds.yalla.features.ad.page.my.rejected.presentation;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class ComposeAdPageController_ControllerFactoryDelegate_Factory implements Factory {
    private final dagger.internal.Provider viewModelProvider;

    public ComposeAdPageController_ControllerFactoryDelegate_Factory(dagger.internal.Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static ComposeAdPageController_ControllerFactoryDelegate_Factory create(Provider<ComposeAdPageViewModel> viewModelProvider) {
        return new ComposeAdPageController_ControllerFactoryDelegate_Factory(Providers.asDaggerProvider(viewModelProvider));
    }

    public static ComposeAdPageController_ControllerFactoryDelegate newInstance(Provider<ComposeAdPageViewModel> viewModelProvider) {
        return new ComposeAdPageController_ControllerFactoryDelegate(viewModelProvider);
    }

    public static ComposeAdPageController_ControllerFactoryDelegate_Factory create(dagger.internal.Provider viewModelProvider) {
        return new ComposeAdPageController_ControllerFactoryDelegate_Factory(viewModelProvider);
    }

    @Override
    public ComposeAdPageController_ControllerFactoryDelegate get() {
        // The stored field is handed on as the javax.inject.Provider that newInstance expects;
        // Dagger's internal Provider type extends it, so no wrapping is needed.
        return newInstance(this.viewModelProvider);
    }
}
