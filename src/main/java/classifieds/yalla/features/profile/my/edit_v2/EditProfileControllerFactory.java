/*
 * Builds a new EditProfileController on each call from a presenter taken from the injected
 * provider; the argument passed in is ignored.
 */
package classifieds.yalla.features.profile.my.edit_v2;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class EditProfileControllerFactory implements InstanceFactory {
    private final Provider controllerProvider;

    public EditProfileControllerFactory(Provider controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    @Override
    public EditProfileController newInstanceWithArguments(Object obj) {
        // Throws ClassCastException if the provider yields anything other than an
        // EditProfilePresenter.
        return new EditProfileController((EditProfilePresenter) controllerProvider.get());
    }
}
