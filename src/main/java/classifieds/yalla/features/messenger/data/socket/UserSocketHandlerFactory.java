package classifieds.yalla.features.messenger.data.socket;

import classifieds.yalla.features.profile.UserOperations;

import di.Factory;
import di.Provider2;

/**
 * Builds a new UserEventsBridge around the current UserOperations on every get. Nothing is cached,
 * so two calls give two distinct bridges.
 */
public final class UserSocketHandlerFactory implements Factory<UserEventsBridge> {
  private final Provider2<UserOperations> operationsProvider;

  public UserSocketHandlerFactory(Provider2<UserOperations> operationsProvider) {
    this.operationsProvider = operationsProvider;
  }

  public static UserSocketHandlerFactory create(Provider2<UserOperations> operationsProvider) {
    return new UserSocketHandlerFactory(operationsProvider);
  }

  public static UserEventsBridge newInstance(UserOperations operations) {
    return new UserEventsBridge(operations);
  }

  @Override
  public UserEventsBridge get() {
    return newInstance(operationsProvider.get());
  }
}
