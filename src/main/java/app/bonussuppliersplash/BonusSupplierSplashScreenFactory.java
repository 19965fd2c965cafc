/*
 * Builds a BonusSupplierSplashScreenController for the instance-factory mechanism, taking the view
 * model from the injected provider at the moment each controller is made.
 */
package app.bonussuppliersplash;

import classifieds.yalla.bonuses_supplier_presentation.screens.splash.BonusSupplierSplashViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class BonusSupplierSplashScreenFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public BonusSupplierSplashScreenFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public BonusSupplierSplashScreenController newInstanceWithArguments(Object obj) {
        // Each call makes a new controller; the cast throws ClassCastException if the provider
        // yields anything but a BonusSupplierSplashViewModel.
        return new BonusSupplierSplashScreenController((BonusSupplierSplashViewModel) this.viewModelProvider.get());
    }
}
