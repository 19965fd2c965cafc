/*
 * Builds a new ProfileManagementController on each request, injecting a ProfileManagementViewModel
 * fetched from the provider at that moment. The argument object is ignored, so null or any other
 * value is accepted.
 */
package classifieds.yalla.features.profile.my.business.management;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ProfileManagementControllerFactory implements InstanceFactory<ProfileManagementController> {
    private final Provider provider;

    public ProfileManagementControllerFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public ProfileManagementController newInstanceWithArguments(Object obj) {
        return new ProfileManagementController((ProfileManagementViewModel) provider.get());
    }
}
