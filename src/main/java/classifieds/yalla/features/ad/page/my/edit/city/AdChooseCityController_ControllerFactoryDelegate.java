/*
 * Builds AdChooseCityController instances from an AdChooseCityBundle argument. Each controller
 * gets a presenter that is taken from the injected provider at the moment that controller is made.
 */
package classifieds.yalla.features.ad.page.my.edit.city;

import factory.instance.InstanceFactory;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AdChooseCityController_ControllerFactoryDelegate implements InstanceFactory {
    private final Provider<AdChooseCityPresenter> presenter;

    @Inject
    public AdChooseCityController_ControllerFactoryDelegate(Provider<AdChooseCityPresenter> provider) {
        this.presenter = provider;
    }

    @Override
    public AdChooseCityController newInstanceWithArguments(Object obj) {
        // Null also fails this instanceof check, so a null argument reaches the
        // IllegalArgumentException below.
        if (obj instanceof AdChooseCityBundle) {
            return new AdChooseCityController((AdChooseCityBundle) obj, this.presenter.get());
        }
        throw new IllegalArgumentException("Expected " + AdChooseCityBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
