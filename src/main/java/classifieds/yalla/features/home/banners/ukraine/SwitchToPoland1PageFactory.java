/*
 * Creates a SwitchToPoland1Controller on demand: newInstanceWithArguments ignores its argument,
 * pulls a value from the provider and casts it, so the provider must yield
 * SwitchToPoland1Presenter.
 */
package classifieds.yalla.features.home.banners.ukraine;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class SwitchToPoland1PageFactory implements InstanceFactory {
    private final Provider presenterProvider;

    public SwitchToPoland1PageFactory(Provider provider) {
        this.presenterProvider = provider;
    }

    @Override
    public SwitchToPoland1Controller newInstanceWithArguments(Object obj) {
        return new SwitchToPoland1Controller((SwitchToPoland1Presenter) presenterProvider.get());
    }
}
