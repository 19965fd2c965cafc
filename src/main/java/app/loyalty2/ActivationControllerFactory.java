/*
 * Builds an ActivationController from an untyped argument, accepting only an ActivationBundle and
 * pairing it with the provider's object cast to LoyaltyLimitController. Any other input raises
 * IllegalArgumentException.
 */
package app.loyalty2;

import factory.instance.InstanceFactory;

import classifieds.yalla.features.payment.ppv.controller.activation.ActivationBundle;
import classifieds.yalla.features.payment.ppv.controller.activation.ActivationController;

import javax.inject.Provider;

public final class ActivationControllerFactory implements InstanceFactory<ActivationController> {
    private final Provider presenterProvider;

    public ActivationControllerFactory(Provider presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ActivationController newInstanceWithArguments(Object data) {
        // Null data fails this check and is reported as 'null' in the message.
        if (data instanceof ActivationBundle) {
            // The provider is raw, so this cast is checked only at runtime.
            return new ActivationController((ActivationBundle) data, (LoyaltyLimitController) presenterProvider.get());
        } else {
            String expectedType = ActivationBundle.class.getName();
            throw new IllegalArgumentException("Expected " + expectedType + ", but got '" + data + "' instead.");
        }
    }
}
