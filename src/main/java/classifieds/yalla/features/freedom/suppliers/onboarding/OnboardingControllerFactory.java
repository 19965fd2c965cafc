/*
 * Creates an OnboardingController from a runtime argument, combining a presenter from the provider
 * with the OnboardingBundle passed in.
 */
package classifieds.yalla.features.freedom.suppliers.onboarding;

import javax.inject.Provider;

import factory.instance.InstanceFactory;

public final class OnboardingControllerFactory implements InstanceFactory {
    private final Provider presenterProvider;

    public OnboardingControllerFactory(Provider presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public OnboardingController newInstanceWithArguments(Object arguments) {
        // Null or any other type is rejected before the provider is touched, and the message
        // includes the string form of the received value.
        if (!(arguments instanceof OnboardingBundle)) {
            throw new IllegalArgumentException("Expected " + OnboardingBundle.class.getName() + ", but got '" + arguments + "' instead.");
        }
        OnboardingBundle bundle = (OnboardingBundle) arguments;
        return new OnboardingController((OnboardingPresenter) presenterProvider.get(), bundle);
    }
}
