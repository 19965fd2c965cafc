package classifieds.yalla.features.home.banners.ukraine;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class SwitchToTeltaRex1PageFactory implements InstanceFactory {
    private final Provider presenterProvider;

    public SwitchToTeltaRex1PageFactory(Provider provider) {
        this.presenterProvider = provider;
    }

    @Override
    public SwitchToTeltaRex1Controller newInstanceWithArguments(Object obj) {
        return new SwitchToTeltaRex1Controller((SwitchToTeltaRex1Presenter) presenterProvider.get());
    }
}
