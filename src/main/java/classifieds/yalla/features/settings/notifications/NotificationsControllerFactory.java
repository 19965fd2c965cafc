package classifieds.yalla.features.settings.notifications;

import Ia.a_2;

public final class NotificationsControllerFactory implements a_2 {
  private final javax.inject.Provider viewModelProvider;

  public NotificationsControllerFactory(javax.inject.Provider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public NotificationsController newInstanceWithArguments(Object arguments) {
    // A raw Provider is cast here, so it must yield a NotificationsViewModel or a
    // ClassCastException follows.
    return new NotificationsController((NotificationsViewModel) viewModelProvider.get());
  }
}
