/*
 * Supplies SocketFlows by casting the raw provider's value to SocketEventDispatcher and binding it
 * through NetworkModule.INSTANCE.bindMessengerSocket.
 */
package app.di3;

import classifieds.yalla.features.messenger.data.socket.SocketEventDispatcher;
import classifieds.yalla.features.messenger.data.socket.SocketFlows;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SocketFlowsFactory implements Factory {
  private final Provider provider;

  public SocketFlowsFactory(Provider provider) {
    this.provider = provider;
  }

  public static SocketFlowsFactory create(Provider provider) {
    return new SocketFlowsFactory(provider);
  }

  public static SocketFlows provideMessengerSocket(SocketEventDispatcher instance) {
    // checkNotNull throws a NullPointerException if the binding returns null.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.bindMessengerSocket(instance));
  }

  public SocketFlows get() {
    // The cast throws a ClassCastException if the provider yields anything but a
    // SocketEventDispatcher.
    return provideMessengerSocket((SocketEventDispatcher) this.provider.get());
  }
}
