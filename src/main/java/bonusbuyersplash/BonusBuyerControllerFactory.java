/*
 * Creates a BonusBuyerController from a BonusBuyerSplashBundle, taking a BonusBuyerSplashPresenter
 * from the raw provider on every call.
 */
package bonusbuyersplash;

import classifieds.yalla.bonuses_buyer_presentation.screens.splash.BonusBuyerSplashBundle;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class BonusBuyerControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public BonusBuyerControllerFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public BonusBuyerController newInstanceWithArguments(Object obj) {
        // Any other argument, null included, throws IllegalArgumentException naming the expected
        // bundle class; a provider value of another type throws ClassCastException at the cast.
        if (obj instanceof BonusBuyerSplashBundle) {
            return new BonusBuyerController((BonusBuyerSplashBundle) obj, (BonusBuyerSplashPresenter) this.viewModelProvider.get());
        }
        throw new IllegalArgumentException("Expected " + BonusBuyerSplashBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
