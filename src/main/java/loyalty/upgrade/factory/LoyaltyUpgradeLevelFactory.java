/*
 * Builds a LoyaltyUpgradeLevelScreenController from an untyped argument: it checks that the
 * argument is a LoyaltyUpgradeLevelBundle, takes a view model from the injected provider, and
 * passes both to the controller's constructor.
 */
package loyalty.upgrade.factory;

import classifieds.yalla.loyalty_presentation.ui.upgrade.LoyaltyUpgradeLevelBundle;
import classifieds.yalla.loyalty_presentation.ui.upgrade.LoyaltyUpgradeLevelViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class LoyaltyUpgradeLevelFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public LoyaltyUpgradeLevelFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public LoyaltyUpgradeLevelScreenController newInstanceWithArguments(Object bundle) {
        // A null argument fails this check too, and the message then ends with got 'null' instead.
        if (!(bundle instanceof LoyaltyUpgradeLevelBundle)) {
            throw new IllegalArgumentException(
                    "Expected " + LoyaltyUpgradeLevelBundle.class.getName() + ", but got '"
                            + bundle + "' instead."
            );
        }
        LoyaltyUpgradeLevelBundle loyaltyUpgradeLevelBundle = (LoyaltyUpgradeLevelBundle) bundle;
        // The provider is asked once per controller; whether that yields a new view model depends
        // on how the provider is scoped, and a wrong type throws ClassCastException.
        LoyaltyUpgradeLevelViewModel viewModel = (LoyaltyUpgradeLevelViewModel) viewModelProvider.get();
        return new LoyaltyUpgradeLevelScreenController(loyaltyUpgradeLevelBundle, viewModel);
    }
}
