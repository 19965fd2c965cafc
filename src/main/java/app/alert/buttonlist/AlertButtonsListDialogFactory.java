/*
 * Builds an AlertButtonsListDialogController from an untyped argument: newInstanceWithArguments
 * checks that the argument is an AlertButtonsListDialogBundle, then pairs it with a presenter
 * fetched from the injected provider.
 */
package app.alert.buttonlist;

import factory.instance.InstanceFactory;

import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogBundle;

import javax.inject.Provider;

public final class AlertButtonsListDialogFactory implements InstanceFactory {
    private final Provider presenterProvider;

    public AlertButtonsListDialogFactory(Provider provider) {
        this.presenterProvider = provider;
    }

    @Override
    public AlertButtonsListDialogController newInstanceWithArguments(Object obj) {
        // Null is rejected as well as wrong types, since instanceof is false for null, and the
        // message echoes the value received.
        if (!(obj instanceof AlertButtonsListDialogBundle)) {
            throw new IllegalArgumentException("Expected " + AlertButtonsListDialogBundle.class.getName() + ", but got '" + obj + "' instead.");
        }
        AlertButtonsListDialogBundle alertButtonsListDialogBundle = (AlertButtonsListDialogBundle) obj;
        return new AlertButtonsListDialogController((AlertButtonsListPresenter) this.presenterProvider.get(), alertButtonsListDialogBundle);
    }
}
