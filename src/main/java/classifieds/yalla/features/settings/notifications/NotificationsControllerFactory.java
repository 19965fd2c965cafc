/*
 * Builds a NotificationsController from a newly requested view model. It ignores the arguments
 * object entirely, so null or any other value is accepted.
 */
package classifieds.yalla.features.settings.notifications;

import factory.instance.InstanceFactory;

public final class NotificationsControllerFactory implements InstanceFactory {
  private final javax.inject.Provider viewModelProvider;

  public NotificationsControllerFactory(javax.inject.Provider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public NotificationsController newInstanceWithArguments(Object arguments) {
    return new NotificationsController((NotificationsViewModel) viewModelProvider.get());
  }
}
