package bratatec;

import classifieds.yalla.bonuses_buyer_presentation.screens.splash.BrataTecSplashBundle;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class BrataTecControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public BrataTecControllerFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public BrataTecController newInstanceWithArguments(Object obj) {
        if (obj instanceof BrataTecSplashBundle) {
            return new BrataTecController((BrataTecSplashBundle) obj, (BrataTecSplashPresenter) this.viewModelProvider.get());
        }
        throw new IllegalArgumentException("Expected " + BrataTecSplashBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
