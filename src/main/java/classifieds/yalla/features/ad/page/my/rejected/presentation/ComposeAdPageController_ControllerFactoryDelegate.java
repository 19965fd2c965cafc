/*
 * Creates ComposeAdPageController from an AdPageBundle passed at run time, taking a view model
 * from the injected provider on each call.
 */
package classifieds.yalla.features.ad.page.my.rejected.presentation;

import factory.instance.InstanceFactory;

import classifieds.yalla.features.ad.page.AdPageBundle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ComposeAdPageController_ControllerFactoryDelegate implements InstanceFactory {
    private final Provider<ComposeAdPageViewModel> viewModel;

    @Inject
    public ComposeAdPageController_ControllerFactoryDelegate(Provider<ComposeAdPageViewModel> viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public ComposeAdPageController newInstanceWithArguments(Object arguments) {
        // A null argument or any other argument type skips this branch and ends in an
        // IllegalArgumentException that names the expected AdPageBundle class.
        if (arguments instanceof AdPageBundle) {
            return new ComposeAdPageController(this.viewModel.get(), (AdPageBundle) arguments);
        }
        throw new IllegalArgumentException("Expected " + AdPageBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
}
