/*
 * Builds a PaymentFeedbackController from a runtime argument plus a view model pulled from the
 * injected provider on each call.
 */
package classifieds.yalla.features.payment.feedback;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class PaymentFeedbackControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public PaymentFeedbackControllerFactory(Provider provider) {
        this.viewModelProvider = provider;
    }

    @Override
    public PaymentFeedbackController newInstanceWithArguments(Object obj) {
        // Only a PaymentFeedbackBundle is accepted. A null or any other type falls through to the
        // IllegalArgumentException, whose message names the expected class and the value received.
        if (obj instanceof PaymentFeedbackBundle) {
            return new PaymentFeedbackController((PaymentFeedbackBundle) obj, (PaymentFeedbackViewModel) this.viewModelProvider.get());
        }
        throw new IllegalArgumentException("Expected " + PaymentFeedbackBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
