/*
 * Supplies PostingOperations instances to Dagger. It holds one provider for each of the fourteen
 * dependencies: API access, in-memory posting storage, params, image upload and download,
 * predictions, users, the ad page feed reducer, the my-ads cache, localized resources, coroutine
 * dispatchers, and three category use cases. get resolves every provider and passes the values to
 * newInstance, which calls the constructor. The same fourteen-argument order appears in the
 * constructor, in both create overloads, in get and in newInstance, and it must stay identical in
 * all of them.
 */
package classifieds.yalla.features.ad.postingv2;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase;
import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase;
import classifieds.yalla.categories.domain.usecase.GetOriginalCategoryChainUseCase;
import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.ad.MyAdsCache;
import classifieds.yalla.features.ad.page.AdPageFeedReducer;
import classifieds.yalla.features.ad.postingv2.image.DownloadImageOperations;
import classifieds.yalla.features.ad.postingv2.image.PostingUploadImageOperations;
import classifieds.yalla.features.ad.postingv2.params.ParamsOperations;
import classifieds.yalla.features.profile.UserOperations;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class PostingOperations_Factory implements Factory<PostingOperations> {
  /**
   * Each field holds one constructor dependency as a dagger.internal.Provider. Nothing is resolved
   * until get runs.
   */
  private final dagger.internal.Provider<APIManagerType> apiManagerTypeProvider;

  /**
   * This provider yields the PostingInMemStorage produced by PostingInMemStorage_Factory or by
   * another binding, so building PostingOperations also brings in user storage, phone code lookup
   * and country manager.
   */
  private final dagger.internal.Provider<PostingInMemStorage> postingStorageProvider;

  private final dagger.internal.Provider<ParamsOperations> paramsOperationsProvider;

  private final dagger.internal.Provider<PostingUploadImageOperations> uploadImageOperationsProvider;

  private final dagger.internal.Provider<PredictionOperations> predictionOperationsProvider;

  private final dagger.internal.Provider<UserOperations> userOperationsProvider;

  private final dagger.internal.Provider<DownloadImageOperations> downloadImageOperationsProvider;

  /**
   * The reducer and the cache are passed in the eighth and ninth positions; adsStorage is the name
   * this factory uses for the MyAdsCache dependency.
   */
  private final dagger.internal.Provider<AdPageFeedReducer> adPageFeedReducerProvider;

  private final dagger.internal.Provider<MyAdsCache> adsStorageProvider;

  private final dagger.internal.Provider<LocalizedResources> resStorageProvider;

  private final dagger.internal.Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * The three category use cases sit last in every argument list, in this order: original chain,
   * flattened branch, category id.
   */
  private final dagger.internal.Provider<GetOriginalCategoryChainUseCase> getOriginalCategoryChainUseCaseProvider;

  private final dagger.internal.Provider<GetFlattenBranchOfCategoriesUseCase> getFlattenBranchOfCategoriesUseCaseProvider;

  private final dagger.internal.Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider;

  /**
   * Only stores the providers, so building the factory never touches any dependency.
   */
  public PostingOperations_Factory(dagger.internal.Provider<APIManagerType> apiManagerTypeProvider,
      dagger.internal.Provider<PostingInMemStorage> postingStorageProvider,
      dagger.internal.Provider<ParamsOperations> paramsOperationsProvider,
      dagger.internal.Provider<PostingUploadImageOperations> uploadImageOperationsProvider,
      dagger.internal.Provider<PredictionOperations> predictionOperationsProvider,
      dagger.internal.Provider<UserOperations> userOperationsProvider,
      dagger.internal.Provider<DownloadImageOperations> downloadImageOperationsProvider,
      dagger.internal.Provider<AdPageFeedReducer> adPageFeedReducerProvider,
      dagger.internal.Provider<MyAdsCache> adsStorageProvider, dagger.internal.Provider<LocalizedResources> resStorageProvider,
      dagger.internal.Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      dagger.internal.Provider<GetOriginalCategoryChainUseCase> getOriginalCategoryChainUseCaseProvider,
      dagger.internal.Provider<GetFlattenBranchOfCategoriesUseCase> getFlattenBranchOfCategoriesUseCaseProvider,
      dagger.internal.Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider) {
    this.apiManagerTypeProvider = apiManagerTypeProvider;
    this.postingStorageProvider = postingStorageProvider;
    this.paramsOperationsProvider = paramsOperationsProvider;
    this.uploadImageOperationsProvider = uploadImageOperationsProvider;
    this.predictionOperationsProvider = predictionOperationsProvider;
    this.userOperationsProvider = userOperationsProvider;
    this.downloadImageOperationsProvider = downloadImageOperationsProvider;
    this.adPageFeedReducerProvider = adPageFeedReducerProvider;
    this.adsStorageProvider = adsStorageProvider;
    this.resStorageProvider = resStorageProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.getOriginalCategoryChainUseCaseProvider = getOriginalCategoryChainUseCaseProvider;
    this.getFlattenBranchOfCategoriesUseCaseProvider = getFlattenBranchOfCategoriesUseCaseProvider;
    this.getCategoryIdUseCaseProvider = getCategoryIdUseCaseProvider;
  }

  @Override
  public PostingOperations get() {
    // All fourteen get calls run in argument order before the constructor, so a failure while
    // resolving one provider stops construction before any later provider is resolved.
    return newInstance(apiManagerTypeProvider.get(), postingStorageProvider.get(), paramsOperationsProvider.get(), uploadImageOperationsProvider.get(), predictionOperationsProvider.get(), userOperationsProvider.get(), downloadImageOperationsProvider.get(), adPageFeedReducerProvider.get(), adsStorageProvider.get(), resStorageProvider.get(), coroutineDispatchersProvider.get(), getOriginalCategoryChainUseCaseProvider.get(), getFlattenBranchOfCategoriesUseCaseProvider.get(), getCategoryIdUseCaseProvider.get());
  }

  /**
   * Wraps each plain javax.inject provider with Providers.asDaggerProvider, one by one, in
   * parameter order.
   */
  public static PostingOperations_Factory create(Provider<APIManagerType> apiManagerType,
      Provider<PostingInMemStorage> postingStorage, Provider<ParamsOperations> paramsOperations,
      Provider<PostingUploadImageOperations> uploadImageOperations,
      Provider<PredictionOperations> predictionOperations,
      Provider<UserOperations> userOperations,
      Provider<DownloadImageOperations> downloadImageOperations,
      Provider<AdPageFeedReducer> adPageFeedReducer, Provider<MyAdsCache> adsStorage,
      Provider<LocalizedResources> resStorage,
      Provider<CoroutineDispatchers> coroutineDispatchers,
      Provider<GetOriginalCategoryChainUseCase> getOriginalCategoryChainUseCase,
      Provider<GetFlattenBranchOfCategoriesUseCase> getFlattenBranchOfCategoriesUseCase,
      Provider<GetCategoryIdUseCase> getCategoryIdUseCase) {
    return new PostingOperations_Factory(Providers.asDaggerProvider(apiManagerType), Providers.asDaggerProvider(postingStorage), Providers.asDaggerProvider(paramsOperations), Providers.asDaggerProvider(uploadImageOperations), Providers.asDaggerProvider(predictionOperations), Providers.asDaggerProvider(userOperations), Providers.asDaggerProvider(downloadImageOperations), Providers.asDaggerProvider(adPageFeedReducer), Providers.asDaggerProvider(adsStorage), Providers.asDaggerProvider(resStorage), Providers.asDaggerProvider(coroutineDispatchers), Providers.asDaggerProvider(getOriginalCategoryChainUseCase), Providers.asDaggerProvider(getFlattenBranchOfCategoriesUseCase), Providers.asDaggerProvider(getCategoryIdUseCase));
  }

  /**
   * Accepts providers that are already dagger.internal.Provider and stores them without wrapping.
   */
  public static PostingOperations_Factory create(dagger.internal.Provider<APIManagerType> apiManagerTypeProvider,
      dagger.internal.Provider<PostingInMemStorage> postingStorageProvider,
      dagger.internal.Provider<ParamsOperations> paramsOperationsProvider,
      dagger.internal.Provider<PostingUploadImageOperations> uploadImageOperationsProvider,
      dagger.internal.Provider<PredictionOperations> predictionOperationsProvider,
      dagger.internal.Provider<UserOperations> userOperationsProvider,
      dagger.internal.Provider<DownloadImageOperations> downloadImageOperationsProvider,
      dagger.internal.Provider<AdPageFeedReducer> adPageFeedReducerProvider,
      dagger.internal.Provider<MyAdsCache> adsStorageProvider, dagger.internal.Provider<LocalizedResources> resStorageProvider,
      dagger.internal.Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      dagger.internal.Provider<GetOriginalCategoryChainUseCase> getOriginalCategoryChainUseCaseProvider,
      dagger.internal.Provider<GetFlattenBranchOfCategoriesUseCase> getFlattenBranchOfCategoriesUseCaseProvider,
      dagger.internal.Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider) {
    return new PostingOperations_Factory(apiManagerTypeProvider, postingStorageProvider, paramsOperationsProvider, uploadImageOperationsProvider, predictionOperationsProvider, userOperationsProvider, downloadImageOperationsProvider, adPageFeedReducerProvider, adsStorageProvider, resStorageProvider, coroutineDispatchersProvider, getOriginalCategoryChainUseCaseProvider, getFlattenBranchOfCategoriesUseCaseProvider, getCategoryIdUseCaseProvider);
  }

  /**
   * Lets callers such as tests build PostingOperations from ready values without any providers,
   * using the same fourteen-argument order.
   */
  public static PostingOperations newInstance(APIManagerType apiManagerType,
      PostingInMemStorage postingStorage, ParamsOperations paramsOperations,
      PostingUploadImageOperations uploadImageOperations,
      PredictionOperations predictionOperations, UserOperations userOperations,
      DownloadImageOperations downloadImageOperations, AdPageFeedReducer adPageFeedReducer,
      MyAdsCache adsStorage, LocalizedResources resStorage,
      CoroutineDispatchers coroutineDispatchers,
      GetOriginalCategoryChainUseCase getOriginalCategoryChainUseCase,
      GetFlattenBranchOfCategoriesUseCase getFlattenBranchOfCategoriesUseCase,
      GetCategoryIdUseCase getCategoryIdUseCase) {
    return new PostingOperations(apiManagerType, postingStorage, paramsOperations, uploadImageOperations, predictionOperations, userOperations, downloadImageOperations, adPageFeedReducer, adsStorage, resStorage, coroutineDispatchers, getOriginalCategoryChainUseCase, getFlattenBranchOfCategoriesUseCase, getCategoryIdUseCase);
  }
}
