package classifieds.yalla.features.messenger.data.socket;

import classifieds.yalla.features.profile.UserOperations;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new UserEventsBridge around the current UserOperations on every get. Nothing is cached,
 * so two calls give two distinct bridges.
 */
public final class UserEventsBridgeFactory implements Factory<UserEventsBridge> {
  private final Provider<UserOperations> operationsProvider;

  public UserEventsBridgeFactory(Provider<UserOperations> operationsProvider) {
    this.operationsProvider = operationsProvider;
  }

  public static UserEventsBridgeFactory create(Provider<UserOperations> operationsProvider) {
    return new UserEventsBridgeFactory(operationsProvider);
  }

  public static UserEventsBridge newInstance(UserOperations operations) {
    return new UserEventsBridge(operations);
  }

  @Override
  public UserEventsBridge get() {
    return newInstance(operationsProvider.get());
  }
}
