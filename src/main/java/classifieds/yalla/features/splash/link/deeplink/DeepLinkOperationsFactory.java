package classifieds.yalla.features.splash.link.deeplink;

import coroutines.CoroutineDispatchers;
import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.features.ad.AdOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.tracking.v2.provider.campaign.CampaignTrackingOperations;
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

/**
 * Each get() builds a new DeepLinkOperations from seven providers, each asked once per call.
 */
public final class DeepLinkOperationsFactory implements c_2<DeepLinkOperations> {
  private final f_2<APIManager> apiManagerProvider;

  private final f_2<CampaignTrackingOperations> campaignTrackingProvider;

  private final f_2<FilterSaveFilterDtoUseCase> filterUseCaseProvider;

  private final f_2<AdOperations> adOperationsProvider;

  private final f_2<UserStorage> userStorageProvider;

  /**
   * Supplies LocalizedResources, the sixth constructor argument. The field name does not describe
   * its type.
   */
  private final f_2<LocalizedResources> keyValueStorageProvider;

  /**
   * Supplies the CoroutineDispatchers passed last to DeepLinkOperations.
   */
  private final f_2<CoroutineDispatchers> configProvider;

  public DeepLinkOperationsFactory(f_2<APIManager> apiManagerProvider,
      f_2<CampaignTrackingOperations> campaignTrackingProvider,
      f_2<FilterSaveFilterDtoUseCase> filterUseCaseProvider,
      f_2<AdOperations> adOperationsProvider, f_2<UserStorage> userStorageProvider,
      f_2<LocalizedResources> keyValueStorageProvider,
      f_2<CoroutineDispatchers> configProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.campaignTrackingProvider = campaignTrackingProvider;
    this.filterUseCaseProvider = filterUseCaseProvider;
    this.adOperationsProvider = adOperationsProvider;
    this.userStorageProvider = userStorageProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.configProvider = configProvider;
  }

  public static DeepLinkOperationsFactory create(f_2<APIManager> apiManagerProvider,
      f_2<CampaignTrackingOperations> campaignTrackingProvider,
      f_2<FilterSaveFilterDtoUseCase> filterUseCaseProvider,
      f_2<AdOperations> adOperationsProvider, f_2<UserStorage> userStorageProvider,
      f_2<LocalizedResources> keyValueStorageProvider,
      f_2<CoroutineDispatchers> configProvider) {
    return new DeepLinkOperationsFactory(apiManagerProvider, campaignTrackingProvider, filterUseCaseProvider, adOperationsProvider, userStorageProvider, keyValueStorageProvider, configProvider);
  }

  /**
   * The order must match the DeepLinkOperations constructor. The seven types are distinct, so a
   * swap fails to compile unless one type extends another.
   */
  public static DeepLinkOperations newInstance(APIManager apiManager,
      CampaignTrackingOperations campaignTracking, FilterSaveFilterDtoUseCase filterUseCase,
      AdOperations adOperations, UserStorage userStorage, LocalizedResources keyValueStorage,
      CoroutineDispatchers config) {
    return new DeepLinkOperations(apiManager, campaignTracking, filterUseCase, adOperations, userStorage, keyValueStorage, config);
  }

  @Override
  public DeepLinkOperations get() {
    // Arguments resolve left to right, starting with the APIManager. If a provider throws, the
    // ones after it are skipped and no DeepLinkOperations is created.
    return newInstance(apiManagerProvider.get(), campaignTrackingProvider.get(), filterUseCaseProvider.get(), adOperationsProvider.get(), userStorageProvider.get(), keyValueStorageProvider.get(), configProvider.get());
  }
}
