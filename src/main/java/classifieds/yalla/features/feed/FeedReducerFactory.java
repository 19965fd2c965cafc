package classifieds.yalla.features.feed;

import classifieds.yalla.features.ad.AdMapper;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations;
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new FeedReducer per get() from an AdMapper, a FilterSaveFilterDtoUseCase,
 * DeepLinkOperations and a CountryManager.
 */
public final class FeedReducerFactory implements c_2 {
  private final f_2 mapper;

  private final f_2 filterUseCase;

  private final f_2 deepLinkOperations;

  private final f_2 countryManager;

  public FeedReducerFactory(f_2 mapper,
      f_2 filterUseCase,
      f_2 deepLinkOperations, f_2 countryManager) {
    this.mapper = mapper;
    this.filterUseCase = filterUseCase;
    this.deepLinkOperations = deepLinkOperations;
    this.countryManager = countryManager;
  }

  public static FeedReducerFactory create(f_2 mapper,
      f_2 filterUseCase,
      f_2 deepLinkOperations, f_2 countryManager) {
    return new FeedReducerFactory(mapper, filterUseCase, deepLinkOperations, countryManager);
  }

  /**
   * The four parameters have distinct types, so a reordering fails to compile. A supplier bound to
   * the wrong type fails only in get(), with ClassCastException.
   */
  public static FeedReducer provideFeedReducer(AdMapper mapper,
      FilterSaveFilterDtoUseCase filterUseCase, DeepLinkOperations deepLinkOperations, CountryManager countryManager) {
    return new FeedReducer(mapper, filterUseCase, deepLinkOperations, countryManager);
  }

  @Override
  public FeedReducer get() {
    return provideFeedReducer((AdMapper)mapper.get(), (FilterSaveFilterDtoUseCase)filterUseCase.get(), (DeepLinkOperations)deepLinkOperations.get(), (CountryManager)countryManager.get());
  }
}
