/*
 * Creates EditProfileController2 instances, each with an EditProfilePresenter taken from the
 * injected provider at creation time.
 */
package classifieds.yalla.features.profile.my.edit;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class EditProfileController2Factory implements InstanceFactory {
    private final Provider presenterProvider;

    public EditProfileController2Factory(Provider presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public EditProfileController2 newInstanceWithArguments(Object arg) {
        // The argument is ignored, so any value, null included, yields a controller.
        return new EditProfileController2((EditProfilePresenter) this.presenterProvider.get());
    }
}
