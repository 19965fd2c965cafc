/*
 * Builds DeepLinkOperations from seven collaborators: the API manager, campaign tracking, the
 * FilterSaveFilterDtoUseCase, ad operations, user storage, localized resources and coroutine
 * dispatchers. The constructor and create only store the providers. get() resolves all seven left
 * to right, in declaration order, and passes them to newInstance, which calls the
 * DeepLinkOperations constructor in the same positional order. A new DeepLinkOperations is
 * returned on every get() call.
 */
package classifieds.yalla.features.splash.link.deeplink;

import dispatchers.CoroutineDispatchers;
import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.features.ad.AdOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.tracking.v2.provider.campaign.CampaignTrackingOperations;
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeepLinkOperationsFactory implements Factory<DeepLinkOperations> {
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<CampaignTrackingOperations> campaignTrackingProvider;

  private final Provider<FilterSaveFilterDtoUseCase> filterUseCaseProvider;

  private final Provider<AdOperations> adOperationsProvider;

  private final Provider<UserStorage> userStorageProvider;

  /**
   * Yields the LocalizedResources passed on as keyValueStorage.
   */
  private final Provider<LocalizedResources> keyValueStorageProvider;

  /**
   * Yields the CoroutineDispatchers passed on as config.
   */
  private final Provider<CoroutineDispatchers> configProvider;

  public DeepLinkOperationsFactory(Provider<APIManager> apiManagerProvider,
      Provider<CampaignTrackingOperations> campaignTrackingProvider,
      Provider<FilterSaveFilterDtoUseCase> filterUseCaseProvider,
      Provider<AdOperations> adOperationsProvider, Provider<UserStorage> userStorageProvider,
      Provider<LocalizedResources> keyValueStorageProvider,
      Provider<CoroutineDispatchers> configProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.campaignTrackingProvider = campaignTrackingProvider;
    this.filterUseCaseProvider = filterUseCaseProvider;
    this.adOperationsProvider = adOperationsProvider;
    this.userStorageProvider = userStorageProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.configProvider = configProvider;
  }

  /**
   * Takes the same seven providers in the same order as the constructor and adds no checks. A null
   * provider is stored as is and fails with NullPointerException only when get() calls it.
   */
  public static DeepLinkOperationsFactory create(Provider<APIManager> apiManagerProvider,
      Provider<CampaignTrackingOperations> campaignTrackingProvider,
      Provider<FilterSaveFilterDtoUseCase> filterUseCaseProvider,
      Provider<AdOperations> adOperationsProvider, Provider<UserStorage> userStorageProvider,
      Provider<LocalizedResources> keyValueStorageProvider,
      Provider<CoroutineDispatchers> configProvider) {
    return new DeepLinkOperationsFactory(apiManagerProvider, campaignTrackingProvider, filterUseCaseProvider, adOperationsProvider, userStorageProvider, keyValueStorageProvider, configProvider);
  }

  /**
   * Any change to the dependency list must be made at the same position in the fields, the
   * constructor, create, this method and get().
   */
  public static DeepLinkOperations newInstance(APIManager apiManager,
      CampaignTrackingOperations campaignTracking, FilterSaveFilterDtoUseCase filterUseCase,
      AdOperations adOperations, UserStorage userStorage, LocalizedResources keyValueStorage,
      CoroutineDispatchers config) {
    return new DeepLinkOperations(apiManager, campaignTracking, filterUseCase, adOperations, userStorage, keyValueStorage, config);
  }

  @Override
  public DeepLinkOperations get() {
    // If one provider throws, those earlier in this list have already been resolved and no
    // DeepLinkOperations is built.
    return newInstance(apiManagerProvider.get(), campaignTrackingProvider.get(), filterUseCaseProvider.get(), adOperationsProvider.get(), userStorageProvider.get(), keyValueStorageProvider.get(), configProvider.get());
  }
}
