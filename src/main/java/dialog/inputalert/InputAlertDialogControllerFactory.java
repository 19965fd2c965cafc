/*
 * Builds an InputAlertDialogController from one untyped argument and an InputAlertDialogViewModel
 * taken from the injected provider. Any argument that is not an InputAlertDialogBundle, null
 * included, stops with an IllegalArgumentException. Its message names the expected class and
 * echoes the value through string concatenation, so a null argument shows as 'null'.
 */
package dialog.inputalert;

import classifieds.yalla.shared.dialog.alert.input.InputAlertDialogController;
import classifieds.yalla.shared.dialog.alert.input.InputAlertDialogViewModel;
import classifieds.yalla.shared.dialog.alert.input.model.InputAlertDialogBundle;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class InputAlertDialogControllerFactory implements InstanceFactory {
    private final Provider provider;

    public InputAlertDialogControllerFactory(Provider provider) {
        this.provider = provider;
    }

    @Override // factory.instance.InstanceFactory
    public InputAlertDialogController newInstanceWithArguments(Object obj) {
        if (!(obj instanceof InputAlertDialogBundle)) {
            throw new IllegalArgumentException("Expected " + InputAlertDialogBundle.class.getName() + ", but got '" + obj + "' instead.");
        }
        InputAlertDialogBundle bundle = (InputAlertDialogBundle) obj;
        // Each call builds a new controller, and the provider value must be an
        // InputAlertDialogViewModel.
        return new InputAlertDialogController((InputAlertDialogViewModel) this.provider.get(), bundle);
    }
}
