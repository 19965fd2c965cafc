package app.di3;

import classifieds.yalla.shared.data.network.ApiEndpoints;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.WebSocket;

/**
 * Builds io.socket.client.IO.Options through NetworkModule.provideSocketOptions, using the
 * ApiEndpoints, a lazy OkHttpClient and WebSocket.Factory from its three providers.
 */
public final class SocketClientFactory implements Factory {
  private final Provider clientProvider;
  private final Provider authProvider;
  private final Provider factoryProvider;

  public SocketClientFactory(Provider clientProvider, Provider authProvider, Provider factoryProvider) {
    this.clientProvider = clientProvider;
    this.authProvider = authProvider;
    this.factoryProvider = factoryProvider;
  }

  public static SocketClientFactory create(Provider clientProvider, Provider authProvider, Provider factoryProvider) {
    return new SocketClientFactory(clientProvider, authProvider, factoryProvider);
  }

  public static io.socket.client.IO.Options provideSocketClient(ApiEndpoints client, dagger.Lazy auth, WebSocket.Factory factory) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideSocketOptions(client, auth, factory));
  }

  public io.socket.client.IO.Options get() {
    // authProvider is wrapped lazily while the other two use get(). All three are asked again on
    // every call.
    return provideSocketClient((ApiEndpoints) this.clientProvider.get(), dagger.internal.DoubleCheck.lazy(this.authProvider), (WebSocket.Factory) this.factoryProvider.get());
  }
}
