/*
 * Supplies CompletenessWrapperController_ControllerFactoryDelegate to Dagger through its Factory
 * interface. Either create overload stores two providers. get then builds a new delegate each time
 * and hands it the providers themselves rather than their values, so the view model and BBUtils
 * are resolved only later, when the delegate makes a controller.
 */
package classifieds.yalla.features.ad.page.my.recommend;

import classifieds.yalla.ads_presentation.ui.completeness.CompletenessViewModel;
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class CompletenessWrapperController_ControllerFactoryDelegate_Factory implements Factory {
    private final dagger.internal.Provider viewModelProvider;
    private final dagger.internal.Provider bbUtilsProvider;

    public CompletenessWrapperController_ControllerFactoryDelegate_Factory(dagger.internal.Provider viewModelProvider, dagger.internal.Provider bbUtilsProvider) {
        this.viewModelProvider = viewModelProvider;
        this.bbUtilsProvider = bbUtilsProvider;
    }

    /**
     * Wraps plain Providers first. The dagger.internal.Provider overload below stores them as given.
     */
    public static CompletenessWrapperController_ControllerFactoryDelegate_Factory create(Provider<CompletenessViewModel> viewModelProvider, Provider<BBUtils> bbUtilsProvider) {
        return new CompletenessWrapperController_ControllerFactoryDelegate_Factory(Providers.asDaggerProvider(viewModelProvider), Providers.asDaggerProvider(bbUtilsProvider));
    }

    /**
     * Takes providers, not instances, because the delegate's constructor does, and no provider is
     * called here.
     */
    public static CompletenessWrapperController_ControllerFactoryDelegate newInstance(Provider<CompletenessViewModel> viewModelProvider, Provider<BBUtils> bbUtilsProvider) {
        return new CompletenessWrapperController_ControllerFactoryDelegate(viewModelProvider, bbUtilsProvider);
    }

    public static CompletenessWrapperController_ControllerFactoryDelegate_Factory create(dagger.internal.Provider viewModelProvider, dagger.internal.Provider bbUtilsProvider) {
        return new CompletenessWrapperController_ControllerFactoryDelegate_Factory(viewModelProvider, bbUtilsProvider);
    }

    @Override
    public CompletenessWrapperController_ControllerFactoryDelegate get() {
        // The stored dagger.internal.Provider fields go where javax.inject.Provider is expected,
        // which compiles because Dagger's internal Provider type extends it, so no wrapping or
        // resolving happens on this path.
        return newInstance(this.viewModelProvider, this.bbUtilsProvider);
    }
}
