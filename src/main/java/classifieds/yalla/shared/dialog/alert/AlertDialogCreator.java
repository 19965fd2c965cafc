/*
 * Builds an AlertDialogController from an untyped argument by pairing a presenter taken from the
 * provider with the AlertDialogBundle passed in.
 */
package classifieds.yalla.shared.dialog.alert;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class AlertDialogCreator implements InstanceFactory {
    private final Provider dialogProvider;

    public AlertDialogCreator(Provider provider) {
        this.dialogProvider = provider;
    }

    @Override // factory.instance.InstanceFactory
    public AlertDialogController newInstanceWithArguments(Object obj) {
        // A null or non-bundle argument falls through to the exception, whose message shows the
        // argument's string form, for example 'null'.
        if (obj instanceof AlertDialogBundle) {
            return new AlertDialogController((AlertDialogPresenter) this.dialogProvider.get(), (AlertDialogBundle) obj);
        }
        throw new IllegalArgumentException("Expected " + AlertDialogBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
