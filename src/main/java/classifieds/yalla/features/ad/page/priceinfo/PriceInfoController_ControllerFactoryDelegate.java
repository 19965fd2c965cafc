/*
 * Creates a PriceInfoController from a view model pulled from its provider on each call; args is
 * ignored, so any object, including null, is accepted.
 */
package classifieds.yalla.features.ad.page.priceinfo;

import javax.inject.Inject;
import javax.inject.Provider;

import factory.ControllerFactory;

public final class PriceInfoController_ControllerFactoryDelegate implements ControllerFactory {
    private final Provider<PriceInfoViewModel> viewModel;

    @Inject
    public PriceInfoController_ControllerFactoryDelegate(Provider<PriceInfoViewModel> viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public PriceInfoController newInstanceWithArguments(Object args) {
        return new PriceInfoController(viewModel.get());
    }
}
