/*
 * Creates a DeliveryMethodController holding a DeliveryMethodPresenter from the provider; unlike
 * the form factory, it ignores its argument, so any value, including null, is accepted.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.method;

import javax.inject.Provider;

import factory.instance.InstanceFactory;

public final class DeliveryMethodControllerFactory implements InstanceFactory {
    private final Provider presenterProvider;

    public DeliveryMethodControllerFactory(Provider presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public DeliveryMethodController newInstanceWithArguments(Object arguments) {
        return new DeliveryMethodController((DeliveryMethodPresenter) presenterProvider.get());
    }
}
