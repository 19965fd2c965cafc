/*
 * Supplies ProfilePresenter with its inputs: category lookup, coroutine dispatchers, several
 * storages, many operations classes, analytics for wallet, promo codes, profile and loyalty, two
 * routers, experiment and feature-flag resolvers, wallet and loyalty use cases, and localized
 * resources. get() pulls one value from each provider on every call and passes them to
 * newInstance, which calls the ProfilePresenter constructor. create is a static wrapper around the
 * constructor.
 */
package classifieds.yalla.features.profile.my;

import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase;
import classifieds.yalla.efficiency.data.storage.IntHolder;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.ad.AdsOperations;
import classifieds.yalla.features.freedom.FreedomItemOperations;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.profile.ProfileOperations;
import classifieds.yalla.features.profile.UserOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.features.profile.my.business.BusinessProfileTracker;
import classifieds.yalla.features.profile.my.business.management.greeting_message.GreetingMessageStorage;
import classifieds.yalla.features.profile.photogallery.PhotogalleryOperations;
import classifieds.yalla.loyalty.data.storage.LoyaltyStorage;
import classifieds.yalla.loyalty.domain.use_case.GetLoyaltyBalanceUseCase;
import classifieds.yalla.loyalty.domain.use_case.LoyaltyDeleteLoyaltyEventUseCase;
import classifieds.yalla.loyalty.domain.use_case.LoyaltyGetLoyaltyEventsUseCase;
import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics;
import classifieds.yalla.profile_presentation.analytics.ProfileAnalytics;
import classifieds.yalla.shared.data.storage.CurrencyCatalog;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;
import classifieds.yalla.wallet.analytics.WalletAnalytics;
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletCurrentBalanceUseCase;
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillNewUseCase;

import experiments.ExperimentsResolver;

import promocode.PromoCodeAnalytics;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds ProfilePresenter from 32 dependencies. Every parameter is a raw Provider, so the
 * compiler cannot check positions. The constructor, create and the casts in get() must stay in the
 * same order, or get() fails with ClassCastException.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class ProfilePresenterFactory implements Factory<ProfilePresenter> {
  // Providers are stored as given, with no calls or checks. A null or mis-bound provider shows up
  // only when get() runs, as a NullPointerException or a ClassCastException.
  public ProfilePresenterFactory(Provider getCategoryUseCaseProvider,
      Provider dispatchersProvider, Provider messagingOperationsProvider,
      Provider storageProvider, Provider greetingMessageStorageProvider,
      Provider userStorageProvider, Provider profileOperationsProvider,
      Provider walletAnalyticsProvider, Provider promoCodeAnalyticsProvider,
      Provider businessOperationsProvider,
      Provider businessProfileTrackerProvider, Provider currencyCatalogProvider,
      Provider freedomOperationsProvider, Provider eventBusProvider,
      Provider photogalleryOperationsProvider, Provider countryManagerProvider,
      Provider profileAnalyticsProvider, Provider routerProvider,
      Provider userOperationsProvider, Provider eventCreatorProvider,
      Provider resolverProvider, Provider localStorageProvider,
      Provider adsOperationsProvider, Provider compositeFlagStateResolverProvider,
      Provider loyaltyStorageProvider, Provider loyaltyAnalyticsProvider,
      Provider useCaseProvider,
      Provider walletUseCaseProvider,
      Provider loyaltyBalanceUseCaseProvider,
      Provider loyaltyDeleteLoyaltyEventUseCaseProvider,
      Provider loyaltyGetLoyaltyEventsUseCaseProvider,
      Provider localizedResourcesProvider) {
    this.getCategoryUseCaseProvider = getCategoryUseCaseProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.messagingOperationsProvider = messagingOperationsProvider;
    this.storageProvider = storageProvider;
    this.greetingMessageStorageProvider = greetingMessageStorageProvider;
    this.userStorageProvider = userStorageProvider;
    this.profileOperationsProvider = profileOperationsProvider;
    this.walletAnalyticsProvider = walletAnalyticsProvider;
    this.promoCodeAnalyticsProvider = promoCodeAnalyticsProvider;
    this.businessOperationsProvider = businessOperationsProvider;
    this.businessProfileTrackerProvider = businessProfileTrackerProvider;
    this.currencyCatalogProvider = currencyCatalogProvider;
    this.freedomOperationsProvider = freedomOperationsProvider;
    this.eventBusProvider = eventBusProvider;
    this.photogalleryOperationsProvider = photogalleryOperationsProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.profileAnalyticsProvider = profileAnalyticsProvider;
    this.routerProvider = routerProvider;
    this.userOperationsProvider = userOperationsProvider;
    this.eventCreatorProvider = eventCreatorProvider;
    this.resolverProvider = resolverProvider;
    this.localStorageProvider = localStorageProvider;
    this.adsOperationsProvider = adsOperationsProvider;
    this.compositeFlagStateResolverProvider = compositeFlagStateResolverProvider;
    this.loyaltyStorageProvider = loyaltyStorageProvider;
    this.loyaltyAnalyticsProvider = loyaltyAnalyticsProvider;
    this.useCaseProvider = useCaseProvider;
    this.walletUseCaseProvider = walletUseCaseProvider;
    this.loyaltyBalanceUseCaseProvider = loyaltyBalanceUseCaseProvider;
    this.loyaltyDeleteLoyaltyEventUseCaseProvider = loyaltyDeleteLoyaltyEventUseCaseProvider;
    this.loyaltyGetLoyaltyEventsUseCaseProvider = loyaltyGetLoyaltyEventsUseCaseProvider;
    this.localizedResourcesProvider = localizedResourcesProvider;
  }

  // Must yield GetCategoryIdUseCase, the first constructor argument.
  private final Provider getCategoryUseCaseProvider;

  // Must yield CoroutineDispatchers, in second position. The same dispatcher type is also taken by
  // the other factories in this package tree.
  private final Provider dispatchersProvider;

  // Despite its name, get() casts this provider's value to ModalCommunicationOperations.
  private final Provider messagingOperationsProvider;

  // Must yield ProfileStorage, the type ProfileStorageFactory in this package builds from a
  // PreferencesDataSource.
  private final Provider storageProvider;

  private final Provider greetingMessageStorageProvider;

  // This is separate from storageProvider and must yield UserStorage, from the parent profile
  // package.
  private final Provider userStorageProvider;

  // Must yield ProfileOperations at position 7. UserOperations from the same parent package is a
  // different type, taken at position 19.
  private final Provider profileOperationsProvider;

  private final Provider walletAnalyticsProvider;

  // Must yield PromoCodeAnalytics, which comes from a package outside classifieds.yalla, next to
  // WalletAnalytics at position 8.
  private final Provider promoCodeAnalyticsProvider;

  // Must yield BusinessOperations. The next field must yield BusinessProfileTracker, and the two
  // sit side by side at positions 10 and 11.
  private final Provider businessOperationsProvider;

  private final Provider businessProfileTrackerProvider;

  private final Provider currencyCatalogProvider;

  // Must yield FreedomItemOperations at position 13.
  private final Provider freedomOperationsProvider;

  private final Provider eventBusProvider;

  private final Provider photogalleryOperationsProvider;

  // Must yield CountryManager at position 16.
  private final Provider countryManagerProvider;

  private final Provider profileAnalyticsProvider;

  // Must yield AppRouter at position 18. The other router comes from eventCreatorProvider.
  private final Provider routerProvider;

  private final Provider userOperationsProvider;

  // Despite its name, get() casts this provider's value to TabMenuRouter, a type distinct from the
  // AppRouter supplied by routerProvider.
  private final Provider eventCreatorProvider;

  // Must yield ExperimentsResolver. compositeFlagStateResolverProvider supplies the other resolver
  // type, CompositeFlagStateResolver.
  private final Provider resolverProvider;

  // get() casts this provider's value to IntHolder, not to any general storage type.
  private final Provider localStorageProvider;

  private final Provider adsOperationsProvider;

  private final Provider compositeFlagStateResolverProvider;

  // Must yield LoyaltyStorage at position 25, followed by LoyaltyAnalytics from the next field.
  private final Provider loyaltyStorageProvider;

  private final Provider loyaltyAnalyticsProvider;

  // useCaseProvider yields WalletGetWalletCurrentBalanceUseCase and walletUseCaseProvider
  // yields WalletGetWalletAutoRefillNewUseCase. Swapping them still compiles but fails at the
  // cast.
  private final Provider useCaseProvider;

  private final Provider walletUseCaseProvider;

  // Must yield GetLoyaltyBalanceUseCase. With the next two fields it forms the loyalty use cases
  // at positions 29 to 31, and since all three are raw, an order slip among them surfaces only as
  // a cast failure.
  private final Provider loyaltyBalanceUseCaseProvider;

  private final Provider loyaltyDeleteLoyaltyEventUseCaseProvider;

  private final Provider loyaltyGetLoyaltyEventsUseCaseProvider;

  // Must yield LocalizedResources, which is the last argument in the constructor, in create and in
  // newInstance.
  private final Provider localizedResourcesProvider;

  @Override
  public ProfilePresenter get() {
    // Java evaluates the 32 arguments left to right, so providers are queried in field order. If
    // one throws or its cast fails, the rest are not called and no presenter is created. Each call
    // repeats all 32 lookups.
    return newInstance((GetCategoryIdUseCase) getCategoryUseCaseProvider.get(),(CoroutineDispatchers) dispatchersProvider.get(),(ModalCommunicationOperations) messagingOperationsProvider.get(),(ProfileStorage) storageProvider.get(),(GreetingMessageStorage) greetingMessageStorageProvider.get(),(UserStorage) userStorageProvider.get(),(ProfileOperations) profileOperationsProvider.get(),(WalletAnalytics) walletAnalyticsProvider.get(),(PromoCodeAnalytics) promoCodeAnalyticsProvider.get(),(BusinessOperations) businessOperationsProvider.get(),(BusinessProfileTracker) businessProfileTrackerProvider.get(),(CurrencyCatalog) currencyCatalogProvider.get(),(FreedomItemOperations) freedomOperationsProvider.get(),(EventBus) eventBusProvider.get(),(PhotogalleryOperations) photogalleryOperationsProvider.get(),(CountryManager) countryManagerProvider.get(),(ProfileAnalytics) profileAnalyticsProvider.get(),(AppRouter) routerProvider.get(),(UserOperations) userOperationsProvider.get(),(TabMenuRouter) eventCreatorProvider.get(),(ExperimentsResolver) resolverProvider.get(),(IntHolder) localStorageProvider.get(),(AdsOperations) adsOperationsProvider.get(),(CompositeFlagStateResolver) compositeFlagStateResolverProvider.get(),(LoyaltyStorage) loyaltyStorageProvider.get(),(LoyaltyAnalytics) loyaltyAnalyticsProvider.get(),(WalletGetWalletCurrentBalanceUseCase) useCaseProvider.get(),(WalletGetWalletAutoRefillNewUseCase) walletUseCaseProvider.get(),(GetLoyaltyBalanceUseCase) loyaltyBalanceUseCaseProvider.get(),(LoyaltyDeleteLoyaltyEventUseCase) loyaltyDeleteLoyaltyEventUseCaseProvider.get(),(LoyaltyGetLoyaltyEventsUseCase) loyaltyGetLoyaltyEventsUseCaseProvider.get(),(LocalizedResources) localizedResourcesProvider.get());
  }

  // create forwards its parameters to the constructor unchanged and has no checks of its own. A
  // null provider is stored as is and fails only when get() calls it.
  public static ProfilePresenterFactory create(Provider getCategoryUseCaseProvider,
      Provider dispatchersProvider, Provider messagingOperationsProvider,
      Provider storageProvider, Provider greetingMessageStorageProvider,
      Provider userStorageProvider, Provider profileOperationsProvider,
      Provider walletAnalyticsProvider, Provider promoCodeAnalyticsProvider,
      Provider businessOperationsProvider,
      Provider businessProfileTrackerProvider, Provider currencyCatalogProvider,
      Provider freedomOperationsProvider, Provider eventBusProvider,
      Provider photogalleryOperationsProvider, Provider countryManagerProvider,
      Provider profileAnalyticsProvider, Provider routerProvider,
      Provider userOperationsProvider, Provider eventCreatorProvider,
      Provider resolverProvider, Provider localStorageProvider,
      Provider adsOperationsProvider, Provider compositeFlagStateResolverProvider,
      Provider loyaltyStorageProvider, Provider loyaltyAnalyticsProvider,
      Provider useCaseProvider,
      Provider walletUseCaseProvider,
      Provider loyaltyBalanceUseCaseProvider,
      Provider loyaltyDeleteLoyaltyEventUseCaseProvider,
      Provider loyaltyGetLoyaltyEventsUseCaseProvider,
      Provider localizedResourcesProvider) {
    return new ProfilePresenterFactory(getCategoryUseCaseProvider, dispatchersProvider, messagingOperationsProvider, storageProvider, greetingMessageStorageProvider, userStorageProvider, profileOperationsProvider, walletAnalyticsProvider, promoCodeAnalyticsProvider, businessOperationsProvider, businessProfileTrackerProvider, currencyCatalogProvider, freedomOperationsProvider, eventBusProvider, photogalleryOperationsProvider, countryManagerProvider, profileAnalyticsProvider, routerProvider, userOperationsProvider, eventCreatorProvider, resolverProvider, localStorageProvider, adsOperationsProvider, compositeFlagStateResolverProvider, loyaltyStorageProvider, loyaltyAnalyticsProvider, useCaseProvider, walletUseCaseProvider, loyaltyBalanceUseCaseProvider, loyaltyDeleteLoyaltyEventUseCaseProvider, loyaltyGetLoyaltyEventsUseCaseProvider, localizedResourcesProvider);
  }

  // This is the typed counterpart of get(). It takes ready objects, so the compiler checks every
  // position here, unlike the raw-Provider path.
  public static ProfilePresenter newInstance(GetCategoryIdUseCase getCategoryUseCase,
      CoroutineDispatchers dispatchers, ModalCommunicationOperations messagingOperations,
      ProfileStorage storage, GreetingMessageStorage greetingMessageStorage, UserStorage userStorage,
      ProfileOperations profileOperations, WalletAnalytics walletAnalytics,
      PromoCodeAnalytics promoCodeAnalytics, BusinessOperations businessOperations,
      BusinessProfileTracker businessProfileTracker, CurrencyCatalog currencyCatalog,
      FreedomItemOperations freedomOperations, EventBus eventBus,
      PhotogalleryOperations photogalleryOperations, CountryManager countryManager,
      ProfileAnalytics profileAnalytics, AppRouter router, UserOperations userOperations,
      TabMenuRouter eventCreator, ExperimentsResolver resolver, IntHolder localStorage,
      AdsOperations adsOperations, CompositeFlagStateResolver compositeFlagStateResolver,
      LoyaltyStorage loyaltyStorage, LoyaltyAnalytics loyaltyAnalytics,
      WalletGetWalletCurrentBalanceUseCase useCase,
      WalletGetWalletAutoRefillNewUseCase walletUseCase,
      GetLoyaltyBalanceUseCase loyaltyBalanceUseCase,
      LoyaltyDeleteLoyaltyEventUseCase loyaltyDeleteLoyaltyEventUseCase,
      LoyaltyGetLoyaltyEventsUseCase loyaltyGetLoyaltyEventsUseCase,
      LocalizedResources localizedResources) {
    return new ProfilePresenter(getCategoryUseCase, dispatchers, messagingOperations, storage, greetingMessageStorage, userStorage, profileOperations, walletAnalytics, promoCodeAnalytics, businessOperations, businessProfileTracker, currencyCatalog, freedomOperations, eventBus, photogalleryOperations, countryManager, profileAnalytics, router, userOperations, eventCreator, resolver, localStorage, adsOperations, compositeFlagStateResolver, loyaltyStorage, loyaltyAnalytics, useCase, walletUseCase, loyaltyBalanceUseCase, loyaltyDeleteLoyaltyEventUseCase, loyaltyGetLoyaltyEventsUseCase, localizedResources);
  }
}
