/*
 * Builds a LoyaltyClubControllerImpl from a navigation argument by pairing a LoyaltyClubBundle
 * with a view model drawn from the provider.
 */
package app.loyaltyclub;

import classifieds.yalla.loyalty_presentation.ui.club.LoyaltyClubBundle;
import classifieds.yalla.loyalty_presentation.ui.club.LoyaltyClubViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class LoyaltyClubControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public LoyaltyClubControllerFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public LoyaltyClubControllerImpl newInstanceWithArguments(Object obj) {
        if (obj instanceof LoyaltyClubBundle) {
            // The view model goes first and the bundle second, matching
            // LoyaltyClubControllerImpl's constructor order.
            return new LoyaltyClubControllerImpl((LoyaltyClubViewModel) this.viewModelProvider.get(), (LoyaltyClubBundle) obj);
        }
        // Null or a wrong type ends here and is never passed on.
        throw new IllegalArgumentException("Expected " + LoyaltyClubBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
