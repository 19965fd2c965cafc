package classifieds.yalla.features.business;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class CybeMexFeedControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public CybeMexFeedControllerFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    /**
     * args is ignored. The view model comes from the provider and is cast to
     * CybeMexFeedViewModel, which throws ClassCastException if the provider yields
     * another type.
     */
    @Override
    public CybeMexFeedController newInstanceWithArguments(Object args) {
        return new CybeMexFeedController((CybeMexFeedViewModel) viewModelProvider.get());
    }
}
