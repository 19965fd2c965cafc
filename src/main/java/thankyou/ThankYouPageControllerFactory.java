/*
 * Builds ThankYouPageController from a runtime argument. The argument must be a
 * ThankYouPageBundle, and a view model is taken from the provider on every call.
 */
package thankyou;

import classifieds.yalla.features.order.courier.thankspage.ThankYouPageBundle;
import classifieds.yalla.features.order.courier.thankspage.ThankYouPageController;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ThankYouPageControllerFactory implements InstanceFactory {
    /**
     * A raw Provider; its value is cast to ThankYouPageViewModel in newInstanceWithArguments.
     */
    private final Provider viewModelProvider;

    public ThankYouPageControllerFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public ThankYouPageController newInstanceWithArguments(Object obj) {
        if (obj instanceof ThankYouPageBundle) {
            return new ThankYouPageController((ThankYouPageBundle) obj, (ThankYouPageViewModel) this.viewModelProvider.get());
        }
        // Any other argument, null included, fails, and its string form appears in the message.
        throw new IllegalArgumentException("Expected " + ThankYouPageBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
