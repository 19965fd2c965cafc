package classifieds.yalla.loyalty_presentation.ui.club;

import results.ResultHandler;

import app.navigation.Navigator2;
import app.navigation.ScreenNavigator;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.loyalty.domain.use_case.LoyaltyGetLoyaltyMicroMarketsUseCase;
import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics;
import classifieds.yalla.loyalty_presentation.mapper.LoyaltyMapper;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

/**
 * Every get() call builds a new FendaBexViewModel. The eight fields are read in the order
 * newInstance takes its parameters.
 */
public final class FendaBexViewModelFactory implements c_2 {
  private final f_2 stateProvider;

  private final f_2 userProvider;

  private final f_2 storageProvider;

  private final f_2 analyticsProvider;

  private final f_2 eventBusProvider;

  private final f_2 loyaltyProvider;

  private final f_2 mapperProvider;

  private final f_2 useCaseProvider;

  public FendaBexViewModelFactory(f_2 stateProvider,
      f_2 userProvider, f_2 storageProvider,
      f_2 analyticsProvider, f_2 eventBusProvider,
      f_2 loyaltyProvider, f_2 mapperProvider,
      f_2 useCaseProvider) {
    this.stateProvider = stateProvider;
    this.userProvider = userProvider;
    this.storageProvider = storageProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.loyaltyProvider = loyaltyProvider;
    this.mapperProvider = mapperProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public FendaBexViewModel get() {
    // The casts, not the field names, set what each field must yield. stateProvider must give a
    // ScreenNavigator, userProvider a Navigator2, and loyaltyProvider the ResultHandler passed on
    // as bundle. A wrong type throws ClassCastException here.
    return newInstance((ScreenNavigator) stateProvider.get(), (Navigator2) userProvider.get(), (LocalizedResources) storageProvider.get(), (LoyaltyAnalytics) analyticsProvider.get(), (EventBus) eventBusProvider.get(), (ResultHandler) loyaltyProvider.get(), (LoyaltyMapper) mapperProvider.get(), (LoyaltyGetLoyaltyMicroMarketsUseCase) useCaseProvider.get());
  }

  public static FendaBexViewModelFactory create(f_2 stateProvider,
      f_2 userProvider, f_2 storageProvider,
      f_2 analyticsProvider, f_2 eventBusProvider,
      f_2 loyaltyProvider, f_2 mapperProvider,
      f_2 useCaseProvider) {
    return new FendaBexViewModelFactory(stateProvider, userProvider, storageProvider, analyticsProvider, eventBusProvider, loyaltyProvider, mapperProvider, useCaseProvider);
  }

  /**
   * Static, so the view model can be built straight from its dependencies, bypassing the stored
   * fields.
   */
  public static FendaBexViewModel newInstance(ScreenNavigator router,
      Navigator2 multiModuleRouter, LocalizedResources resStorage, LoyaltyAnalytics analytics,
      EventBus eventBus, ResultHandler bundle, LoyaltyMapper mapper,
      LoyaltyGetLoyaltyMicroMarketsUseCase microMarkets) {
    return new FendaBexViewModel(router, multiModuleRouter, resStorage, analytics, eventBus, bundle, mapper, microMarkets);
  }
}
