/*
 * Dagger factory that builds a FeedReducer from an AdMapper, a FilterSaveFilterDtoUseCase,
 * DeepLinkOperations and a CountryManager. get() resolves the four providers in that order, casts
 * each result to its expected type and hands them to the static provide method, which creates a
 * new FeedReducer per call.
 */
package classifieds.yalla.features.feed;

import classifieds.yalla.features.ad.AdMapper;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations;
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedReducerFactory implements Factory {
  private final Provider mapper;

  private final Provider filterUseCase;

  private final Provider deepLinkOperations;

  private final Provider countryManager;

  public FeedReducerFactory(Provider mapper,
      Provider filterUseCase,
      Provider deepLinkOperations, Provider countryManager) {
    this.mapper = mapper;
    this.filterUseCase = filterUseCase;
    this.deepLinkOperations = deepLinkOperations;
    this.countryManager = countryManager;
  }

  public static FeedReducerFactory create(Provider mapper,
      Provider filterUseCase,
      Provider deepLinkOperations, Provider countryManager) {
    return new FeedReducerFactory(mapper, filterUseCase, deepLinkOperations, countryManager);
  }

  /**
   * Can be called directly with already resolved values, bypassing the providers; the argument
   * order matches the FeedReducer constructor.
   */
  public static FeedReducer provideFeedReducer(AdMapper mapper,
      FilterSaveFilterDtoUseCase filterUseCase, DeepLinkOperations deepLinkOperations, CountryManager countryManager) {
    return new FeedReducer(mapper, filterUseCase, deepLinkOperations, countryManager);
  }

  @Override
  public FeedReducer get() {
    // A cast fails with ClassCastException if its provider is bound to a different type.
    return provideFeedReducer((AdMapper)mapper.get(), (FilterSaveFilterDtoUseCase)filterUseCase.get(), (DeepLinkOperations)deepLinkOperations.get(), (CountryManager)countryManager.get());
  }
}
