/*
 * Builds EditLocationController instances on request. Each call asks the injected provider for a
 * view model and requires the argument object to be an EditLocationBundle, which it passes to the
 * controller together with that view model.
 */
package classifieds.yalla.features.ad.postingv2.edit.location;

import factory.instance.InstanceFactory;

import javax.inject.Inject;
import javax.inject.Provider;

public final class EditLocationController_ControllerFactoryDelegate implements InstanceFactory {

    private final Provider<EditLocationViewModel> viewModel;

    @Inject
    public EditLocationController_ControllerFactoryDelegate(Provider<EditLocationViewModel> viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public EditLocationController newInstanceWithArguments(Object arguments) {
        // Any other argument type fails fast with a message naming the expected class and the
        // value received. Null fails too, because instanceof is false for null.
        if (!(arguments instanceof EditLocationBundle)) {
            throw new IllegalArgumentException("Expected " + EditLocationBundle.class.getName() + ", but got '" + arguments + "' instead.");
        }
        EditLocationBundle bundle = (EditLocationBundle) arguments;
        return new EditLocationController(this.viewModel.get(), bundle);
    }
}
