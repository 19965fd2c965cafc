package briviza;

import classifieds.yalla.bonuses_buyer_presentation.screens.failure.BrataTecFailureBundle;
import classifieds.yalla.bonuses_buyer_presentation.screens.failure.BrataTecFailureViewModel;
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

/**
 * Builds a new controller on every call. Both providers are asked for an instance each time.
 */
public final class BrataTecFailureFactory implements InstanceFactory {
    private final Provider<BBUtils> utilsProvider;
    private final Provider<BrataTecFailureViewModel> viewModelProvider;

    public BrataTecFailureFactory(Provider<BrataTecFailureViewModel> viewModelProvider, Provider<BBUtils> utilsProvider) {
        this.viewModelProvider = viewModelProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override // factory.instance.InstanceFactory
    public BrataTecFailureController newInstanceWithArguments(Object arguments) {
        // Only a BrataTecFailureBundle is accepted. Null fails this check too, because
        // instanceof is false for null, and the message then shows 'null'.
        if (!(arguments instanceof BrataTecFailureBundle)) {
            throw new IllegalArgumentException("Expected " + BrataTecFailureBundle.class.getName() + ", but got '" + arguments + "' instead.");
        }
        BrataTecFailureBundle brataTecFailureBundle = (BrataTecFailureBundle) arguments;
        return new BrataTecFailureController(brataTecFailureBundle, this.viewModelProvider.get(), this.utilsProvider.get());
    }
}
