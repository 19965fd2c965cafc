/*
 * Builds a BonusSupplierFailureControllerImpl from a BonusSupplierFailureBundle argument, taking a
 * view model and a BBUtils from the two providers on each call. The providers are raw, so their
 * values are cast, and a value of the wrong type fails with ClassCastException when the controller
 * is created.
 */
package bonus.supplier.failure;

import classifieds.yalla.bonuses_supplier_presentation.screens.failure.BonusSupplierFailureBundle;
import classifieds.yalla.bonuses_supplier_presentation.screens.failure.BonusSupplierFailureViewModel;
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class BonusSupplierFailureControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;
    private final Provider bbUtilsProvider;

    public BonusSupplierFailureControllerFactory(Provider viewModelProvider, Provider bbUtilsProvider) {
        this.viewModelProvider = viewModelProvider;
        this.bbUtilsProvider = bbUtilsProvider;
    }

    @Override // factory.instance.InstanceFactory
    public BonusSupplierFailureControllerImpl newInstanceWithArguments(Object obj) {
        // Null fails instanceof as well, so it also gets the IllegalArgumentException, with 'null'
        // in the message.
        if (obj instanceof BonusSupplierFailureBundle) {
            return new BonusSupplierFailureControllerImpl((BonusSupplierFailureBundle) obj, (BonusSupplierFailureViewModel) this.viewModelProvider.get(), (BBUtils) this.bbUtilsProvider.get());
        }
        throw new IllegalArgumentException("Expected " + BonusSupplierFailureBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
