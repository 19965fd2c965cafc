/*
 * Creates a ProfileChildCategoriesLimitController from a ProfileChildCategoriesLimitBundle
 * argument and a view model fetched from the provider.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.child;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ProfileChildCategoriesLimitControllerFactory implements InstanceFactory<ProfileChildCategoriesLimitController> {
    private final Provider provider;

    public ProfileChildCategoriesLimitControllerFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public ProfileChildCategoriesLimitController newInstanceWithArguments(Object obj) {
        // instanceof is false for null, so a null argument also lands on the exception, whose
        // message then shows 'null'. The provider is only asked for a view model after the check
        // passes.
        if (obj instanceof ProfileChildCategoriesLimitBundle) {
            return new ProfileChildCategoriesLimitController((ProfileChildCategoriesLimitBundle) obj, (ProfileChildCategoriesLimitViewModel) this.provider.get());
        }
        throw new IllegalArgumentException("Expected " + ProfileChildCategoriesLimitBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
