/*
 * Creates a ChangePasswordController wrapping a ChangePasswordViewModel taken from the injected
 * provider on each newInstanceWithArguments call.
 */
package classifieds.yalla.features.settings.change_password;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ChangePasswordControllerFactory implements InstanceFactory {

    private final Provider<ChangePasswordViewModel> viewModelProvider;

    public ChangePasswordControllerFactory(Provider<ChangePasswordViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public ChangePasswordController newInstanceWithArguments(Object args) {
        // args is not used. The controller depends only on the view model the provider returns at
        // this call.
        return new ChangePasswordController(viewModelProvider.get());
    }
}
