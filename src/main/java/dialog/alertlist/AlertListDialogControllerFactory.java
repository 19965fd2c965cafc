/*
 * Builds an AlertListDialogController from one untyped argument plus a presenter taken from the
 * injected provider. Any argument that is not an AlertListDialogBundle, null included since null
 * fails instanceof, is rejected with an IllegalArgumentException naming the expected class and the
 * received value.
 */
package dialog.alertlist;

import classifieds.yalla.shared.dialog.alert.list.AlertListDialogBundle;
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogController;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class AlertListDialogControllerFactory implements InstanceFactory {
    private final Provider provider;

    public AlertListDialogControllerFactory(Provider provider) {
        this.provider = provider;
    }

    @Override // factory.instance.InstanceFactory
    public AlertListDialogController newInstanceWithArguments(Object obj) {
        if (!(obj instanceof AlertListDialogBundle)) {
            // For a null argument the message ends with "but got 'null' instead.", because string
            // concatenation prints null as the word null.
            throw new IllegalArgumentException("Expected " + AlertListDialogBundle.class.getName() + ", but got '" + obj + "' instead.");
        }
        AlertListDialogBundle bundle = (AlertListDialogBundle) obj;
        // Each call builds a new controller, and the provider value must be an
        // AlertListDialogPresenter.
        return new AlertListDialogController((AlertListDialogPresenter) this.provider.get(), bundle);
    }
}
