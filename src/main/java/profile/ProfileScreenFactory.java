/*
 * Builds the profile screen controller from a ProfileBundle argument and pairs it with a view
 * model taken from the injected provider on each call.
 */
package profile;

import classifieds.yalla.profile_presentation.ui.profile.ProfileBundle;
import classifieds.yalla.profile_presentation.ui.profile.ProfileViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ProfileScreenFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public ProfileScreenFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public ProfileScreenController newInstanceWithArguments(Object obj) {
        if (obj instanceof ProfileBundle) {
            return new ProfileScreenController((ProfileBundle) obj, (ProfileViewModel) this.viewModelProvider.get());
        }
        // This is reached for any other argument, null included: instanceof is false for null, so
        // the message then reads "but got 'null' instead". The type check runs first, so the
        // provider is not asked for a view model.
        throw new IllegalArgumentException("Expected " + ProfileBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
