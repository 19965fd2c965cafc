/*
 * Builds a ForceUpdateController on request, taking its ForceUpdateViewModel from the injected
 * provider at call time; if the provider yields any other type, the cast throws
 * ClassCastException.
 */
package classifieds.yalla.features.forceupdate;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ForceUpdateControllerFactory implements InstanceFactory {

    private final Provider viewModelProvider;

    public ForceUpdateControllerFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override public ForceUpdateController newInstanceWithArguments(Object arg) {
        return new ForceUpdateController((ForceUpdateViewModel) viewModelProvider.get());
    }

}
