/*
 * Builds the app-level BonusBuyerFailureController from untyped arguments. The arguments must be a
 * BonusBuyerFailureBundle. The view model and BBUtils are fetched from their providers on each
 * call, so each controller gets whatever those providers return at that moment.
 */
package bonusbuyerfailure;

import classifieds.yalla.bonuses_buyer_presentation.screens.failure.BonusBuyerFailureBundle;
import classifieds.yalla.bonuses_buyer_presentation.screens.failure.BonusBuyerFailureViewModel;
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class BonusBuyerFailureFactory implements InstanceFactory {
    private final Provider<BBUtils> utilsProvider;
    private final Provider<BonusBuyerFailureViewModel> viewModelProvider;

    /**
     * The constructor takes the view model first and the utilities second, the reverse of the
     * field order, so callers must pass them in this order.
     */
    public BonusBuyerFailureFactory(Provider<BonusBuyerFailureViewModel> viewModelProvider, Provider<BBUtils> utilsProvider) {
        this.viewModelProvider = viewModelProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override // factory.instance.InstanceFactory
    public BonusBuyerFailureController newInstanceWithArguments(Object arguments) {
        // A null argument also fails instanceof, so null is rejected here with
        // IllegalArgumentException and appears as 'null' in the message.
        if (!(arguments instanceof BonusBuyerFailureBundle)) {
            throw new IllegalArgumentException("Expected " + BonusBuyerFailureBundle.class.getName() + ", but got '" + arguments + "' instead.");
        }
        BonusBuyerFailureBundle bonusBuyerFailureBundle = (BonusBuyerFailureBundle) arguments;
        return new BonusBuyerFailureController(bonusBuyerFailureBundle, this.viewModelProvider.get(), this.utilsProvider.get());
    }
}
