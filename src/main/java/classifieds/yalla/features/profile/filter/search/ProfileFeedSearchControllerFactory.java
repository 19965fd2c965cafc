/*
 * Builds a ProfileFeedSearchController from a ProfileFeedSearchBundle argument plus a view model
 * from the provider. Any other argument, null included, causes IllegalArgumentException.
 */
package classifieds.yalla.features.profile.filter.search;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ProfileFeedSearchControllerFactory implements InstanceFactory {
  public ProfileFeedSearchControllerFactory(Provider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  private final Provider viewModelProvider;

  @Override
  public ProfileFeedSearchController newInstanceWithArguments(Object args) {
    Object value = args;
    Class type = ProfileFeedSearchBundle.class;
    if (value instanceof ProfileFeedSearchBundle) {
      final ProfileFeedSearchBundle decoded = (ProfileFeedSearchBundle) value;
      // Unlike the cart limits controller, this constructor takes the bundle first and the view
      // model second.
      return new ProfileFeedSearchController(decoded, ((ProfileFeedSearchViewModel) viewModelProvider.get()));
    }
    throw new IllegalArgumentException("Expected " + type.getName() + ", but got '" + value + "' instead.");
  }
}
