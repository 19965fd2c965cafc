/*
 * Assembles GetAdAllDetailsUseCase from nine other use cases in this package plus a
 * CoroutineDispatchers value, for use by Dagger. The ten providers are captured once by create or
 * the constructor and kept in final fields. Each get call pulls one value from every provider and
 * forwards them to newInstance, which passes them by position to the use case constructor. Nothing
 * is cached, so each get yields a fresh use case.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case;

import javax.inject.Provider;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;

public final class GetAdAllDetailsUseCase_Factory implements Factory<GetAdAllDetailsUseCase> {
  /**
   * The provider fields follow the order of the GetAdAllDetailsUseCase constructor parameters.
   * Adding or removing a dependency means changing the field list, the constructor, create, get
   * and newInstance together.
   */
  private final Provider<GetAdFormattedDateUseCase> getAdFormattedDateUseCaseProvider;

  private final Provider<GetAdPriceTitleUseCase> getAdPriceTitleUseCaseProvider;

  private final Provider<GetAdUserInfoUseCase> getAdUserInfoUseCaseProvider;

  private final Provider<GetAdRejectedStatusReasonUseCase> getAdRejectedStatusReasonUseCaseProvider;

  private final Provider<GetAdLocationUseCase> getAdLocationUseCaseProvider;

  private final Provider<GetAdImagesUseCase> getAdImagesUseCaseProvider;

  private final Provider<GetAdStatisticsUseCase> getAdStatisticsUseCaseProvider;

  private final Provider<GetAdDescriptionUseCase> getAdDescriptionUseCaseProvider;

  private final Provider<GetAdParamsUseCase> getAdParamsUseCaseProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no use case and
   * none of its dependencies.
   */
  public GetAdAllDetailsUseCase_Factory(
      Provider<GetAdFormattedDateUseCase> getAdFormattedDateUseCaseProvider,
      Provider<GetAdPriceTitleUseCase> getAdPriceTitleUseCaseProvider,
      Provider<GetAdUserInfoUseCase> getAdUserInfoUseCaseProvider,
      Provider<GetAdRejectedStatusReasonUseCase> getAdRejectedStatusReasonUseCaseProvider,
      Provider<GetAdLocationUseCase> getAdLocationUseCaseProvider,
      Provider<GetAdImagesUseCase> getAdImagesUseCaseProvider,
      Provider<GetAdStatisticsUseCase> getAdStatisticsUseCaseProvider,
      Provider<GetAdDescriptionUseCase> getAdDescriptionUseCaseProvider,
      Provider<GetAdParamsUseCase> getAdParamsUseCaseProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.getAdFormattedDateUseCaseProvider = getAdFormattedDateUseCaseProvider;
    this.getAdPriceTitleUseCaseProvider = getAdPriceTitleUseCaseProvider;
    this.getAdUserInfoUseCaseProvider = getAdUserInfoUseCaseProvider;
    this.getAdRejectedStatusReasonUseCaseProvider = getAdRejectedStatusReasonUseCaseProvider;
    this.getAdLocationUseCaseProvider = getAdLocationUseCaseProvider;
    this.getAdImagesUseCaseProvider = getAdImagesUseCaseProvider;
    this.getAdStatisticsUseCaseProvider = getAdStatisticsUseCaseProvider;
    this.getAdDescriptionUseCaseProvider = getAdDescriptionUseCaseProvider;
    this.getAdParamsUseCaseProvider = getAdParamsUseCaseProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public GetAdAllDetailsUseCase get() {
    // Providers are read left to right in argument order, so any work done in obtaining a value
    // happens in that order. Every call asks each provider again, so a provider that returns new
    // objects gives each use case its own set.
    return newInstance(getAdFormattedDateUseCaseProvider.get(), getAdPriceTitleUseCaseProvider.get(), getAdUserInfoUseCaseProvider.get(), getAdRejectedStatusReasonUseCaseProvider.get(), getAdLocationUseCaseProvider.get(), getAdImagesUseCaseProvider.get(), getAdStatisticsUseCaseProvider.get(), getAdDescriptionUseCaseProvider.get(), getAdParamsUseCaseProvider.get(), coroutineDispatchersProvider.get());
  }

  public static GetAdAllDetailsUseCase_Factory create(
      Provider<GetAdFormattedDateUseCase> getAdFormattedDateUseCaseProvider,
      Provider<GetAdPriceTitleUseCase> getAdPriceTitleUseCaseProvider,
      Provider<GetAdUserInfoUseCase> getAdUserInfoUseCaseProvider,
      Provider<GetAdRejectedStatusReasonUseCase> getAdRejectedStatusReasonUseCaseProvider,
      Provider<GetAdLocationUseCase> getAdLocationUseCaseProvider,
      Provider<GetAdImagesUseCase> getAdImagesUseCaseProvider,
      Provider<GetAdStatisticsUseCase> getAdStatisticsUseCaseProvider,
      Provider<GetAdDescriptionUseCase> getAdDescriptionUseCaseProvider,
      Provider<GetAdParamsUseCase> getAdParamsUseCaseProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    // Because it holds providers, this factory is not kept as a single static instance the way the
    // dependency-free ones are. Each call allocates a new factory.
    return new GetAdAllDetailsUseCase_Factory(getAdFormattedDateUseCaseProvider, getAdPriceTitleUseCaseProvider, getAdUserInfoUseCaseProvider, getAdRejectedStatusReasonUseCaseProvider, getAdLocationUseCaseProvider, getAdImagesUseCaseProvider, getAdStatisticsUseCaseProvider, getAdDescriptionUseCaseProvider, getAdParamsUseCaseProvider, coroutineDispatchersProvider);
  }

  /**
   * Builds the use case from ready values without any providers. get routes through here, so both
   * paths share the same constructor call.
   */
  public static GetAdAllDetailsUseCase newInstance(
      GetAdFormattedDateUseCase getAdFormattedDateUseCase,
      GetAdPriceTitleUseCase getAdPriceTitleUseCase, GetAdUserInfoUseCase getAdUserInfoUseCase,
      GetAdRejectedStatusReasonUseCase getAdRejectedStatusReasonUseCase,
      GetAdLocationUseCase getAdLocationUseCase, GetAdImagesUseCase getAdImagesUseCase,
      GetAdStatisticsUseCase getAdStatisticsUseCase,
      GetAdDescriptionUseCase getAdDescriptionUseCase, GetAdParamsUseCase getAdParamsUseCase,
      CoroutineDispatchers coroutineDispatchers) {
    return new GetAdAllDetailsUseCase(getAdFormattedDateUseCase, getAdPriceTitleUseCase, getAdUserInfoUseCase, getAdRejectedStatusReasonUseCase, getAdLocationUseCase, getAdImagesUseCase, getAdStatisticsUseCase, getAdDescriptionUseCase, getAdParamsUseCase, coroutineDispatchers);
  }
}
