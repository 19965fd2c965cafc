/*
 * Builds a ProfileParamsController for a ProfileParamsBundle argument and pairs it with a view
 * model from the injected provider. Any other argument is rejected.
 */
package classifieds.yalla.features.profile.my.edit_v2.params;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ProfileParamsControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public ProfileParamsControllerFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public ProfileParamsController newInstanceWithArguments(Object arguments) {
        ProfileParamsBundle profileParamsBundle;
        // A null argument also fails this check, and the message then ends with "got 'null'
        // instead." The view model provider is read only after the check passes, so a bad argument
        // never touches it.
        if (arguments instanceof ProfileParamsBundle) {
            profileParamsBundle = (ProfileParamsBundle) arguments;
        } else {
            throw new IllegalArgumentException("Expected " + ProfileParamsBundle.class.getName() + ", but got '" + arguments + "' instead.");
        }
        return new ProfileParamsController(profileParamsBundle, (ProfileParamsViewModel) viewModelProvider.get());
    }
}
