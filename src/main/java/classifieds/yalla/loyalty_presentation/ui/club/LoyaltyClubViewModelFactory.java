/*
 * Builds LoyaltyClubViewModel objects for dependency injection from eight raw providers. Each
 * get() queries every provider once, in parameter order, and hands the cast results to
 * newInstance, which calls the view model constructor, so every call yields a new view model.
 * create and the constructor take the providers in one fixed order. newInstance lets a caller
 * build the view model from ready objects without any providers.
 */
package classifieds.yalla.loyalty_presentation.ui.club;

import results.ResultHandler;

import app.navigation.MultiModuleRouter;
import app.navigation.ScreenNavigator;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.loyalty.domain.use_case.LoyaltyGetLoyaltyMicroMarketsUseCase;
import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics;
import classifieds.yalla.loyalty_presentation.mapper.LoyaltyMapper;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyClubViewModelFactory implements Factory {
  private final Provider stateProvider;

  private final Provider userProvider;

  private final Provider storageProvider;

  private final Provider analyticsProvider;

  private final Provider eventBusProvider;

  private final Provider loyaltyProvider;

  private final Provider mapperProvider;

  private final Provider useCaseProvider;

  /**
   * The constructor only stores the providers; none of them is called until get().
   */
  public LoyaltyClubViewModelFactory(Provider stateProvider,
      Provider userProvider, Provider storageProvider,
      Provider analyticsProvider, Provider eventBusProvider,
      Provider loyaltyProvider, Provider mapperProvider,
      Provider useCaseProvider) {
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
  public LoyaltyClubViewModel get() {
    // The casts, not the field names, set what each field must yield. stateProvider must give a
    // ScreenNavigator, userProvider a MultiModuleRouter, and loyaltyProvider the ResultHandler passed on
    // as bundle. A wrong type throws ClassCastException here.
    return newInstance((ScreenNavigator) stateProvider.get(), (MultiModuleRouter) userProvider.get(), (LocalizedResources) storageProvider.get(), (LoyaltyAnalytics) analyticsProvider.get(), (EventBus) eventBusProvider.get(), (ResultHandler) loyaltyProvider.get(), (LoyaltyMapper) mapperProvider.get(), (LoyaltyGetLoyaltyMicroMarketsUseCase) useCaseProvider.get());
  }

  public static LoyaltyClubViewModelFactory create(Provider stateProvider,
      Provider userProvider, Provider storageProvider,
      Provider analyticsProvider, Provider eventBusProvider,
      Provider loyaltyProvider, Provider mapperProvider,
      Provider useCaseProvider) {
    return new LoyaltyClubViewModelFactory(stateProvider, userProvider, storageProvider, analyticsProvider, eventBusProvider, loyaltyProvider, mapperProvider, useCaseProvider);
  }

  /**
   * Parameters map by position from the providers: stateProvider feeds router, userProvider
   * multiModuleRouter, storageProvider resStorage, analyticsProvider analytics, eventBusProvider
   * eventBus, loyaltyProvider bundle, mapperProvider mapper and useCaseProvider microMarkets.
   * Every provider has the same raw type, so swapping two of them in create still compiles and
   * fails only when get() runs.
   */
  public static LoyaltyClubViewModel newInstance(ScreenNavigator router,
      MultiModuleRouter multiModuleRouter, LocalizedResources resStorage, LoyaltyAnalytics analytics,
      EventBus eventBus, ResultHandler bundle, LoyaltyMapper mapper,
      LoyaltyGetLoyaltyMicroMarketsUseCase microMarkets) {
    return new LoyaltyClubViewModel(router, multiModuleRouter, resStorage, analytics, eventBus, bundle, mapper, microMarkets);
  }
}
