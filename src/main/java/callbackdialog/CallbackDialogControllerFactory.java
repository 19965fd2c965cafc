/*
 * Builds a CallbackDialogController from an argument object, which must be a CallbackDialogBundle.
 * On each successful call it takes a view model from the injected provider and casts it to
 * CallbackDialogViewModel.
 */
package callbackdialog;

import classifieds.yalla.callback_presentation.ui.dialog.CallbackDialogBundle;
import classifieds.yalla.callback_presentation.ui.dialog.CallbackDialogViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class CallbackDialogControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public CallbackDialogControllerFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public CallbackDialogController newInstanceWithArguments(Object obj) {
        if (obj instanceof CallbackDialogBundle) {
            return new CallbackDialogController((CallbackDialogBundle) obj, (CallbackDialogViewModel) this.viewModelProvider.get());
        }
        // Null fails here too, because null is never an instance of the bundle; the message names
        // the expected class and the value received.
        throw new IllegalArgumentException("Expected " + CallbackDialogBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
