package app.di3;

import classifieds.yalla.features.messenger.data.socket.SocketClient;
import classifieds.yalla.features.messenger.data.socket.SocketIOClient;

public final class SocketClientProvider implements qb.c_2<SocketClient> {
  private final qb.f_2<SocketIOClient> factory;

  public SocketClientProvider(qb.f_2<SocketIOClient> factory) {
    this.factory = factory;
  }

  public static SocketClientProvider create(qb.f_2<SocketIOClient> factory) {
    return new SocketClientProvider(factory);
  }

  /**
   * Static entry for an existing SocketIOClient.
   */
  public static SocketClient provideSocketClient(SocketIOClient instance) {
    return (SocketClient) qb.e_2.f(NetworkModule.INSTANCE.bindSocketClient(instance));
  }

  /**
   * Each call resolves the socket client from the factory; any sharing of the connection object
   * depends on that factory.
   */
  @Override
  public SocketClient get() {
    return provideSocketClient(factory.get());
  }
}
