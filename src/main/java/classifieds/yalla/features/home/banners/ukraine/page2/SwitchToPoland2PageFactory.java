/*
 * Creates a SwitchToPoland2Controller on each call, wrapping a presenter fetched from the untyped
 * provider.
 */
package classifieds.yalla.features.home.banners.ukraine.page2;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class SwitchToPoland2PageFactory implements InstanceFactory {
    private final Provider presenterProvider;

    public SwitchToPoland2PageFactory(Provider provider) {
        this.presenterProvider = provider;
    }

    @Override
    public SwitchToPoland2Controller newInstanceWithArguments(Object obj) {
        // The argument is ignored, and a provider value that is not a presenter fails this cast
        // with ClassCastException.
        return new SwitchToPoland2Controller((SwitchToPoland2Presenter) presenterProvider.get());
    }
}
