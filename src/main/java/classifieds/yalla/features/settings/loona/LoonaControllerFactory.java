/*
 * Builds a LoonaController around a LoonaViewModel fetched from the provider on each call.
 */
package classifieds.yalla.features.settings.loona;

import javax.inject.Provider;

import factory.instance.InstanceFactory;

public final class LoonaControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public LoonaControllerFactory(Provider viewModelProvider2) {
        this.viewModelProvider = viewModelProvider2;
    }

    @Override
    public LoonaController newInstanceWithArguments(Object obj) {
        // Accepts any argument, null included; the controller is built from the view model alone.
        return new LoonaController((LoonaViewModel) this.viewModelProvider.get());
    }
}
