/*
 * Builds a SelectPhoneCodeDialog from a SelectPhoneCodeBundle argument and gives each dialog a
 * view model taken from the injected provider.
 */
package classifieds.yalla.shared.phone.code;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class SelectPhoneCodeDialogFactory implements InstanceFactory {
    private final Provider<SelectPhoneCodeViewModel> viewModelProvider;

    public SelectPhoneCodeDialogFactory(Provider<SelectPhoneCodeViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public SelectPhoneCodeDialog newInstanceWithArguments(Object arguments) {
        // Any other argument type, null included, throws IllegalArgumentException naming the
        // expected bundle class.
        if (!(arguments instanceof SelectPhoneCodeBundle)) {
            throw new IllegalArgumentException("Expected " + SelectPhoneCodeBundle.class.getName() + ", but got '" + arguments + "' instead.");
        }
        return new SelectPhoneCodeDialog((SelectPhoneCodeBundle) arguments, viewModelProvider.get());
    }
}
