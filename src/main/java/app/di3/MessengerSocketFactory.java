package app.di3;

import classifieds.yalla.features.messenger.data.socket.SocketEventDispatcher;
import classifieds.yalla.features.messenger.data.socket.SocketFlows;
import inject.Factory;
import inject.Preconditions;
import inject.Provider2;

/**
 * Supplies the SocketFlows binding by handing the provider's SocketEventDispatcher to
 * NetworkModule.bindMessengerSocket.
 */
public final class MessengerSocketFactory implements Factory {
  private final Provider2 provider;

  public MessengerSocketFactory(Provider2 provider) {
    this.provider = provider;
  }

  public static MessengerSocketFactory create(Provider2 provider) {
    return new MessengerSocketFactory(provider);
  }

  public static SocketFlows provideMessengerSocket(SocketEventDispatcher instance) {
    return (SocketFlows) Preconditions.checkNotNull(NetworkModule.INSTANCE.bindMessengerSocket(instance));
  }

  /**
   * Asks the provider on every call; this factory keeps no instance.
   */
  public SocketFlows get() {
    return provideMessengerSocket((SocketEventDispatcher) this.provider.get());
  }
}
