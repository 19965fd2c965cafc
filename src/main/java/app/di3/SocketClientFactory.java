package app.di3;

import classifieds.yalla.shared.data.network.ApiEndpoints;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import inject.ProviderUtils;
import dagger.internal.Provider;
import lazy.HelpCenterBundleFactoryProvider;
import okhttp3.WebSocket;

/**
 * Builds io.socket.client.b_2.a_2 through NetworkModule.provideSocketOptions, using the
 * ApiEndpoints, HelpCenterBundleFactoryProvider and WebSocket.Factory from its three providers.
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

  public static io.socket.client.b_2.a_2 provideSocketClient(ApiEndpoints client, HelpCenterBundleFactoryProvider auth, WebSocket.Factory factory) {
    return (io.socket.client.b_2.a_2) Preconditions.checkNotNull(NetworkModule.INSTANCE.provideSocketOptions(client, auth, factory));
  }

  public io.socket.client.b_2.a_2 get() {
    // authProvider goes through ProviderUtils.resolve while the other two use get(). All three are
    // asked again on every call.
    return provideSocketClient((ApiEndpoints) this.clientProvider.get(), ProviderUtils.resolve(this.authProvider), (WebSocket.Factory) this.factoryProvider.get());
  }
}
