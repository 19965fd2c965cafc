package classifieds.yalla.features.home.banners.ukraine.page2;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class SwitchToTeltaRex2PageFactory implements InstanceFactory {
    private final Provider presenterProvider;

    public SwitchToTeltaRex2PageFactory(Provider provider) {
        this.presenterProvider = provider;
    }

    @Override
    public SwitchToTeltaRex2Controller newInstanceWithArguments(Object obj) {
        return new SwitchToTeltaRex2Controller((SwitchToTeltaRex2Presenter) presenterProvider.get());
    }
}
