/*
 * Dagger factory for the PriceInfoController delegate that hands the view model provider through
 * unresolved, since the delegate resolves it per controller. get and newInstance both build a new
 * delegate; create wraps a provider in a factory.
 */
package classifieds.yalla.features.ad.page.priceinfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceInfoController_ControllerFactoryDelegate_Factory implements Factory<PriceInfoController_ControllerFactoryDelegate> {
    private final Provider<PriceInfoViewModel> viewModel;

    public PriceInfoController_ControllerFactoryDelegate_Factory(
            Provider<PriceInfoViewModel> viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public PriceInfoController_ControllerFactoryDelegate get() {
        return new PriceInfoController_ControllerFactoryDelegate(viewModel);
    }

    public static PriceInfoController_ControllerFactoryDelegate_Factory create(
            Provider<PriceInfoViewModel> viewModel) {
        return new PriceInfoController_ControllerFactoryDelegate_Factory(viewModel);
    }

    /**
     * Takes a provider rather than a view model, matching the delegate constructor.
     */
    public static PriceInfoController_ControllerFactoryDelegate newInstance(
            Provider<PriceInfoViewModel> viewModel) {
        return new PriceInfoController_ControllerFactoryDelegate(viewModel);
    }
}
