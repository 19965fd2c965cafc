/*
 * Builds a LoyaltyOnboardingDialogView from the argument passed through the InstanceFactory
 * interface. Each call pairs that argument with a view model taken from an injected provider.
 */
package app.loyalty3;

import classifieds.yalla.loyalty_presentation.ui.onboarding.LoyaltyOnboardingBundle;
import classifieds.yalla.loyalty_presentation.ui.onboarding.LoyaltyOnboardingViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class LoyaltyOnboardingFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public LoyaltyOnboardingFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public LoyaltyOnboardingDialogView newInstanceWithArguments(Object obj) {
        // Any argument that is not a LoyaltyOnboardingBundle, null included, fails at once, and
        // its value is shown in the message.
        if (!(obj instanceof LoyaltyOnboardingBundle)) {
            throw new IllegalArgumentException("Expected " + LoyaltyOnboardingBundle.class.getName() + ", but got '" + obj + "' instead.");
        }

        final LoyaltyOnboardingBundle loyaltyOnboardingBundle = (LoyaltyOnboardingBundle) obj;
        // The provider is queried on every call, and the cast requires it to yield a
        // LoyaltyOnboardingViewModel.
        return new LoyaltyOnboardingDialogView(loyaltyOnboardingBundle, (LoyaltyOnboardingViewModel) this.viewModelProvider.get());
    }
}
