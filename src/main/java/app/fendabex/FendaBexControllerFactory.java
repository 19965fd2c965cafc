package app.fendabex;

import classifieds.yalla.loyalty_presentation.ui.club.FendaBexBundle;
import classifieds.yalla.loyalty_presentation.ui.club.FendaBexViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class FendaBexControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public FendaBexControllerFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public FendaBexControllerImpl newInstanceWithArguments(Object obj) {
        if (obj instanceof FendaBexBundle) {
            return new FendaBexControllerImpl((FendaBexViewModel) this.viewModelProvider.get(), (FendaBexBundle) obj);
        }
        throw new IllegalArgumentException("Expected " + FendaBexBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
