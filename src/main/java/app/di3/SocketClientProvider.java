/*
 * Supplies the SocketClient type from a SocketIOClient through NetworkModule.bindSocketClient.
 */
package app.di3;

import classifieds.yalla.features.messenger.data.socket.SocketClient;
import classifieds.yalla.features.messenger.data.socket.SocketIOClient;

public final class SocketClientProvider implements dagger.internal.Factory<SocketClient> {
  private final dagger.internal.Provider<SocketIOClient> factory;

  public SocketClientProvider(dagger.internal.Provider<SocketIOClient> factory) {
    this.factory = factory;
  }

  public static SocketClientProvider create(dagger.internal.Provider<SocketIOClient> factory) {
    return new SocketClientProvider(factory);
  }

  /**
   * Throws if the module returns null, so SocketClient injection through this path never yields
   * null.
   */
  public static SocketClient provideSocketClient(SocketIOClient instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.bindSocketClient(instance));
  }

  @Override
  public SocketClient get() {
    // Asks the SocketIOClient provider on every call; any reuse of one socket object is up to that
    // provider.
    return provideSocketClient(factory.get());
  }
}
