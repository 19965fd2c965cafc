/*
 * Builds a BottomDeliveryFormController from an untyped argument. It accepts only a
 * DeliveryFormBundle, pairs it with a presenter taken from the injected provider, and rejects any
 * other input with an IllegalArgumentException naming the expected class.
 */
package app.delivery;

import classifieds.yalla.features.freedom.suppliers.delivery.form.DeliveryFormBundle;
import classifieds.yalla.features.freedom.suppliers.delivery.form.DeliveryFormPresenter;
import classifieds.yalla.features.freedom.suppliers.delivery.form.bottom.BottomDeliveryFormController;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class BottomDeliveryFormControllerFactory implements InstanceFactory<BottomDeliveryFormController> {
    private final Provider presenterProvider;

    public BottomDeliveryFormControllerFactory(Provider presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public BottomDeliveryFormController newInstanceWithArguments(Object data) {
        // A null argument fails instanceof, so it reaches the exception branch and the message
        // shows 'null'.
        if (data instanceof DeliveryFormBundle) {
            // The provider is raw, so its result is cast at runtime; a presenter is requested on
            // every call.
            return new BottomDeliveryFormController((DeliveryFormBundle) data, (DeliveryFormPresenter) presenterProvider.get());
        } else {
            String expectedType = DeliveryFormBundle.class.getName();
            throw new IllegalArgumentException("Expected " + expectedType + ", but got '" + data + "' instead.");
        }
    }
}
