/*
 * Creates a DeliveryFormController from a runtime argument, pairing a DeliveryFormPresenter taken
 * from the provider with the DeliveryFormBundle passed in.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form;

import javax.inject.Provider;

import factory.instance.InstanceFactory;

public final class DeliveryFormControllerFactory implements InstanceFactory {
    private final Provider presenterProvider;

    public DeliveryFormControllerFactory(Provider presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public DeliveryFormController newInstanceWithArguments(Object arguments) {
        // Null also fails this check, so callers must pass a non-null DeliveryFormBundle; the
        // presenter is fetched only after the check passes.
        if (!(arguments instanceof DeliveryFormBundle)) {
            throw new IllegalArgumentException("Expected " + DeliveryFormBundle.class.getName() + ", but got '" + arguments + "' instead.");
        }
        DeliveryFormBundle bundle = (DeliveryFormBundle) arguments;
        return new DeliveryFormController((DeliveryFormPresenter) presenterProvider.get(), bundle);
    }
}
