/*
 * Builds ProfileUserDelegateImpl from fourteen collaborators: the screen source, the profile and
 * item repositories, business features, loyalty and wallet use cases, an IntHolder, three
 * analytics objects, the event bus and the router. The constructor and create only store fourteen
 * untyped providers by position, and nothing is resolved until get. get calls every provider,
 * casts each result to the type for its position and hands them to newInstance, which forwards
 * them unchanged to the ProfileUserDelegateImpl constructor. A provider bound to the wrong
 * position still compiles and shows up only as a ClassCastException in get.
 */
package classifieds.yalla.profile_presentation.delegate;

import classifieds.yalla.efficiency.data.storage.IntHolder;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.loyalty.domain.use_case.LoyaltyDeleteLoyaltyEventUseCase;
import classifieds.yalla.loyalty.domain.use_case.LoyaltyGetLoyaltyEventsUseCase;
import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics;
import classifieds.yalla.profile_presentation.analytics.ProfileAnalytics;
import classifieds.yalla.profile_presentation.analytics.ProfileAnalyticsTracker;
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletCurrentBalanceUseCase;
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillNewUseCase;

import app.navigation.MultiModuleRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.user.query.CurrentBusinessFeatures;
import app.user.query.ItemRepository;
import app.user.query.ProfileRepository;
import app.user.query.ProfileScreenSource;

public final class ProfileUserDelegateFactory implements Factory {
  /**
   * Despite its name, this supplies the IntHolder.
   */
  private final Provider efficiencyStorageProvider;
  /**
   * Supplies the EventBus.
   */
  private final Provider eventBusProvider;
  /**
   * Supplies LoyaltyAnalytics.
   */
  private final Provider loyaltyAnalyticsProvider;
  private final Provider loyaltyStatusUseCaseProvider;
  /**
   * Supplies LoyaltyGetLoyaltyEventsUseCase.
   */
  private final Provider loyaltyUseCaseProvider;
  /**
   * Supplies the MultiModuleRouter, the last argument.
   */
  private final Provider navigatorProvider;
  /**
   * Supplies ProfileAnalytics.
   */
  private final Provider profileAnalyticsProvider;
  /**
   * Despite its name, this supplies the ProfileAnalyticsTracker.
   */
  private final Provider profileEventsProvider;
  /**
   * Despite its name, this supplies ProfileScreenSource.
   */
  private final Provider profileProvider;
  /**
   * Despite its name, this supplies the ProfileRepository.
   */
  private final Provider userProvider;
  /**
   * Supplies CurrentBusinessFeatures, not user settings.
   */
  private final Provider userSettingsProvider;
  /**
   * Supplies the ItemRepository.
   */
  private final Provider userStatusProvider;
  private final Provider walletBalanceUseCaseProvider;
  /**
   * Supplies WalletGetWalletAutoRefillNewUseCase.
   */
  private final Provider walletUseCaseProvider;

  /**
   * Only position decides type, whatever the field name says. The order is: 1 ProfileScreenSource,
   * 2 ProfileRepository, 3 CurrentBusinessFeatures, 4 ItemRepository, 5
   * LoyaltyGetLoyaltyEventsUseCase, 6 WalletGetWalletAutoRefillNewUseCase, 7
   * LoyaltyDeleteLoyaltyEventUseCase, 8 WalletGetWalletCurrentBalanceUseCase, 9 IntHolder, 10
   * LoyaltyAnalytics, 11 ProfileAnalytics, 12 ProfileAnalyticsTracker, 13 EventBus, 14 MultiModuleRouter.
   */
  public ProfileUserDelegateFactory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29, Provider provider210, Provider provider211, Provider provider212, Provider provider213, Provider provider214) {
    this.profileProvider = provider2;
    this.userProvider = provider22;
    this.userSettingsProvider = provider23;
    this.userStatusProvider = provider24;
    this.loyaltyUseCaseProvider = provider25;
    this.walletUseCaseProvider = provider26;
    // loyaltyStatusUseCaseProvider supplies LoyaltyDeleteLoyaltyEventUseCase, and
    // walletBalanceUseCaseProvider supplies WalletGetWalletCurrentBalanceUseCase.
    this.loyaltyStatusUseCaseProvider = provider27;
    this.walletBalanceUseCaseProvider = provider28;
    this.efficiencyStorageProvider = provider29;
    this.loyaltyAnalyticsProvider = provider210;
    this.profileAnalyticsProvider = provider211;
    this.profileEventsProvider = provider212;
    this.eventBusProvider = provider213;
    this.navigatorProvider = provider214;
  }

  public static ProfileUserDelegateFactory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29, Provider provider210, Provider provider211, Provider provider212, Provider provider213, Provider provider214) {
    return new ProfileUserDelegateFactory(provider2, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider210, provider211, provider212, provider213, provider214);
  }

  /**
   * The argument order must match the ProfileUserDelegateImpl constructor, which takes the two
   * loyalty use cases and the two wallet use cases alternately rather than grouped.
   */
  public static ProfileUserDelegateImpl newInstance(ProfileScreenSource profileScreenSource, ProfileRepository profileRepository, CurrentBusinessFeatures currentBusinessFeatures, ItemRepository itemRepository, LoyaltyGetLoyaltyEventsUseCase loyaltyGetLoyaltyEventsUseCase, WalletGetWalletAutoRefillNewUseCase walletGetWalletAutoRefillNewUseCase, LoyaltyDeleteLoyaltyEventUseCase loyaltyDeleteLoyaltyEventUseCase, WalletGetWalletCurrentBalanceUseCase walletGetWalletCurrentBalanceUseCase, IntHolder intHolder, LoyaltyAnalytics loyaltyAnalytics, ProfileAnalytics profileAnalytics, ProfileAnalyticsTracker profileAnalyticsTracker, EventBus eventBus, MultiModuleRouter multiModuleRouter) {
    return new ProfileUserDelegateImpl(profileScreenSource, profileRepository, currentBusinessFeatures, itemRepository, loyaltyGetLoyaltyEventsUseCase, walletGetWalletAutoRefillNewUseCase, loyaltyDeleteLoyaltyEventUseCase, walletGetWalletCurrentBalanceUseCase, intHolder, loyaltyAnalytics, profileAnalytics, profileAnalyticsTracker, eventBus, multiModuleRouter);
  }

  @Override
  public ProfileUserDelegateImpl get() {
    // All fourteen providers are resolved on every call, so each get returns a new delegate; how
    // the individual dependencies are scoped depends on the providers passed in.
    return newInstance((ProfileScreenSource) profileProvider.get(), (ProfileRepository) userProvider.get(), (CurrentBusinessFeatures) userSettingsProvider.get(), (ItemRepository) userStatusProvider.get(), (LoyaltyGetLoyaltyEventsUseCase) loyaltyUseCaseProvider.get(), (WalletGetWalletAutoRefillNewUseCase) walletUseCaseProvider.get(), (LoyaltyDeleteLoyaltyEventUseCase) loyaltyStatusUseCaseProvider.get(), (WalletGetWalletCurrentBalanceUseCase) walletBalanceUseCaseProvider.get(), (IntHolder) efficiencyStorageProvider.get(), (LoyaltyAnalytics) loyaltyAnalyticsProvider.get(), (ProfileAnalytics) profileAnalyticsProvider.get(), (ProfileAnalyticsTracker) profileEventsProvider.get(), (EventBus) eventBusProvider.get(), (MultiModuleRouter) navigatorProvider.get());
  }
}
