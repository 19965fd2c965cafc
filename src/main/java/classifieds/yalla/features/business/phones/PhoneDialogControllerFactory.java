/*
 * Creates PhoneDialogController instances from a runtime argument, pairing a
 * BusinessProfilePhoneBundle argument with a PhoneDialogViewModel pulled from a provider on each
 * call.
 */
package classifieds.yalla.features.business.phones;

import factory.instance.InstanceFactory;

import classifieds.yalla.features.business.bundle.BusinessProfilePhoneBundle;

import javax.inject.Provider;

public final class PhoneDialogControllerFactory implements InstanceFactory<PhoneDialogController> {
    private final Provider<PhoneDialogViewModel> presenterProvider;

    public PhoneDialogControllerFactory(Provider<PhoneDialogViewModel> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public PhoneDialogController newInstanceWithArguments(Object arguments) {
        // The argument must be a BusinessProfilePhoneBundle. A null argument fails the instanceof
        // check and leads to the exception below, whose message then shows 'null'.
        if (arguments instanceof BusinessProfilePhoneBundle) {
            return new PhoneDialogController((BusinessProfilePhoneBundle) arguments, presenterProvider.get());
        } else {
            throw new IllegalArgumentException("Expected " + BusinessProfilePhoneBundle.class.getName()
                    + ", but got '" + arguments + "' instead.");
        }
    }
}
