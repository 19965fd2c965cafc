/*
 * Creates BusinessProfilesFeedController for an instance factory. Each call takes a new value from
 * the raw provider and casts it to BusinessProfilesFeedViewModel, and the passed arguments are not
 * used.
 */
package classifieds.yalla.features.business;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class BusinessProfilesFeedControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public BusinessProfilesFeedControllerFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public BusinessProfilesFeedController newInstanceWithArguments(Object args) {
        return new BusinessProfilesFeedController((BusinessProfilesFeedViewModel) viewModelProvider.get());
    }
}
