/*
 * Builds a ProfileArchiveScreenController from a navigation argument by pairing a
 * ProfileArchiveBundle with a view model drawn from the provider on each call.
 */
package app.profile.archive;

import classifieds.yalla.profile_presentation.ui.archive.ProfileArchiveBundle;
import classifieds.yalla.profile_presentation.ui.archive.ProfileArchiveViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ProfileArchiveScreenFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public ProfileArchiveScreenFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public ProfileArchiveScreenController newInstanceWithArguments(Object obj) {
        if (obj instanceof ProfileArchiveBundle) {
            // The cast is unchecked at wiring time, so a provider bound to another type fails
            // here.
            return new ProfileArchiveScreenController((ProfileArchiveBundle) obj, (ProfileArchiveViewModel) this.viewModelProvider.get());
        }
        // Null or any other argument type is rejected, and its string form appears in the message.
        throw new IllegalArgumentException("Expected " + ProfileArchiveBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
