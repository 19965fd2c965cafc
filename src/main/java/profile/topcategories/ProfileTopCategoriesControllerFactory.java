/*
 * Builds ProfileTopCategoriesControllerImpl from a ProfileTopCategoriesBundle argument and pairs
 * it with a view model taken from the injected provider. The constructor takes the view model
 * before the bundle.
 */
package profile.topcategories;

import classifieds.yalla.profile_presentation.ui.categories.top.ProfileTopCategoriesBundle;
import classifieds.yalla.profile_presentation.ui.categories.top.ProfileTopCategoriesViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ProfileTopCategoriesControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public ProfileTopCategoriesControllerFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public ProfileTopCategoriesControllerImpl newInstanceWithArguments(Object obj) {
        if (obj instanceof ProfileTopCategoriesBundle) {
            return new ProfileTopCategoriesControllerImpl((ProfileTopCategoriesViewModel) this.viewModelProvider.get(), (ProfileTopCategoriesBundle) obj);
        }
        // A null or wrongly typed argument throws IllegalArgumentException naming the expected
        // class; because the check comes first, no view model is requested in that case.
        throw new IllegalArgumentException("Expected " + ProfileTopCategoriesBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
