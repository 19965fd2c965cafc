/*
 * Dagger factory for SocketIOClient that combines socket.io connection options with user, country,
 * locale, endpoint, analytics and connectivity dependencies. The constructor or the static create
 * method captures the seven providers. They are resolved only in get, which hands the results to
 * newInstance and then to the SocketIOClient constructor in a fixed positional order. newInstance
 * can also be called directly with ready-made objects, which skips the providers entirely.
 */
package classifieds.yalla.features.messenger.data.socket;

import classifieds.yalla.domain.use_case.SocketIssueAnalytics;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.platform.Connectivity;
import classifieds.yalla.shared.data.network.ApiEndpoints;
import classifieds.yalla.shared.data.storage.LocaleStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.socket.client.IO;

/**
 * Creates a new SocketIOClient on every get. The IO.Options value and the other six dependencies are
 * fetched fresh from their providers each time.
 */
public final class SocketIOClientFactory implements Factory<SocketIOClient> {
  private final Provider<UserStorage> userStorageProvider;

  private final Provider<CountryManager> countryManagerProvider;

  private final Provider<LocaleStorage> localeStorageProvider;

  /**
   * Supplies ApiEndpoints, passed on as the network argument.
   */
  private final Provider<ApiEndpoints> networkProvider;

  /**
   * Supplies SocketIssueAnalytics, forwarded as the useCase argument.
   */
  private final Provider<SocketIssueAnalytics> useCaseProvider;

  /**
   * Supplies the IO.Options value, passed on as the clientBuilder argument; whether one options
   * object is shared between clients depends on this provider.
   */
  private final Provider<IO.Options> clientBuilderProvider;

  /**
   * Supplies Connectivity, passed as the platform argument.
   */
  private final Provider<Connectivity> platformProvider;

  public SocketIOClientFactory(Provider<UserStorage> userStorageProvider,
      Provider<CountryManager> countryManagerProvider,
      Provider<LocaleStorage> localeStorageProvider, Provider<ApiEndpoints> networkProvider,
      Provider<SocketIssueAnalytics> useCaseProvider,
      Provider<IO.Options> clientBuilderProvider, Provider<Connectivity> platformProvider) {
    this.userStorageProvider = userStorageProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.localeStorageProvider = localeStorageProvider;
    this.networkProvider = networkProvider;
    this.useCaseProvider = useCaseProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.platformProvider = platformProvider;
  }

  public static SocketIOClientFactory create(Provider<UserStorage> userStorageProvider,
      Provider<CountryManager> countryManagerProvider,
      Provider<LocaleStorage> localeStorageProvider, Provider<ApiEndpoints> networkProvider,
      Provider<SocketIssueAnalytics> useCaseProvider,
      Provider<IO.Options> clientBuilderProvider, Provider<Connectivity> platformProvider) {
    return new SocketIOClientFactory(userStorageProvider, countryManagerProvider, localeStorageProvider, networkProvider, useCaseProvider, clientBuilderProvider, platformProvider);
  }

  /**
   * Parameter order mirrors the SocketIOClient constructor, and each value is forwarded without
   * change.
   */
  public static SocketIOClient newInstance(UserStorage userStorage, CountryManager countryManager,
      LocaleStorage localeStorage, ApiEndpoints network, SocketIssueAnalytics useCase,
      IO.Options clientBuilder, Connectivity platform) {
    return new SocketIOClient(userStorage, countryManager, localeStorage, network, useCase, clientBuilder, platform);
  }

  @Override
  public SocketIOClient get() {
    // Arguments are evaluated left to right, so the providers are queried in field order, once
    // each per get.
    return newInstance(userStorageProvider.get(), countryManagerProvider.get(), localeStorageProvider.get(), networkProvider.get(), useCaseProvider.get(), clientBuilderProvider.get(), platformProvider.get());
  }
}
