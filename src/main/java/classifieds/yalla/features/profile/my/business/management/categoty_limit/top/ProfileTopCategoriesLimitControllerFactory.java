/*
 * Creates a ProfileTopCategoriesLimitController from a ProfileTopCategoriesLimitBundle argument
 * and a view model fetched from the provider.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.top;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ProfileTopCategoriesLimitControllerFactory implements InstanceFactory<ProfileTopCategoriesLimitController> {
    private final Provider provider;

    public ProfileTopCategoriesLimitControllerFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public ProfileTopCategoriesLimitController newInstanceWithArguments(Object obj) {
        // A null or differently typed argument fails the instanceof check and throws
        // IllegalArgumentException naming the expected bundle class. No view model is requested in
        // that case.
        if (obj instanceof ProfileTopCategoriesLimitBundle) {
            return new ProfileTopCategoriesLimitController((ProfileTopCategoriesLimitBundle) obj, (ProfileTopCategoriesLimitViewModel) this.provider.get());
        }
        throw new IllegalArgumentException("Expected " + ProfileTopCategoriesLimitBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
