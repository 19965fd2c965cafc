/*
 * Builds a UserComplaintController from a UserComplaintBundle. It takes a view model from the
 * provider on each call, and it rejects any other argument.
 */
package complaint;

import classifieds.yalla.features.complaint.user.UserComplaintViewModel;
import classifieds.yalla.shared.navigation.bundles.UserComplaintBundle;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class UserComplaintControllerFactory implements InstanceFactory {
    /**
     * A raw Provider, so its result is cast, and anything other than a UserComplaintViewModel
     * throws ClassCastException.
     */
    private final Provider viewModelProvider;

    public UserComplaintControllerFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public UserComplaintController newInstanceWithArguments(Object obj) {
        if (obj instanceof UserComplaintBundle) {
            return new UserComplaintController((UserComplaintViewModel) this.viewModelProvider.get(), (UserComplaintBundle) obj);
        }
        // Null also lands here, because instanceof is false for null, and the message then shows
        // 'null'.
        throw new IllegalArgumentException("Expected " + UserComplaintBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
