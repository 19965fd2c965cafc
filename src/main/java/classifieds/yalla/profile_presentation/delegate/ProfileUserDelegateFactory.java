package classifieds.yalla.profile_presentation.delegate;

import classifieds.yalla.efficiency.data.storage.IntHolder;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.loyalty.domain.use_case.LoyaltyDeleteLoyaltyEventUseCase;
import classifieds.yalla.loyalty.domain.use_case.LoyaltyGetLoyaltyEventsUseCase;
import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics;
import classifieds.yalla.profile_presentation.analytics.ProfileAnalytics;
import classifieds.yalla.profile_presentation.analytics.ProfileAnalyticsTracker;
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillAmountsUseCase;
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillNewUseCase;

import app.navigation.Navigator2;

import qb.c_2;
import qb.f_2;

import app.user.query.CurrentBusinessFeatures;
import app.user.query.ItemRepository;
import app.user.query.ProfileRepository;
import app.user.query.ProfileScreenSource;

public final class ProfileUserDelegateFactory implements c_2 {
  private final f_2 efficiencyStorageProvider;
  private final f_2 eventBusProvider;
  private final f_2 loyaltyAnalyticsProvider;
  private final f_2 loyaltyStatusUseCaseProvider;
  private final f_2 loyaltyUseCaseProvider;
  private final f_2 navigatorProvider;
  private final f_2 profileAnalyticsProvider;
  private final f_2 profileEventsProvider;
  private final f_2 profileProvider;
  private final f_2 userProvider;
  private final f_2 userSettingsProvider;
  private final f_2 userStatusProvider;
  private final f_2 walletBalanceUseCaseProvider;
  private final f_2 walletUseCaseProvider;

  /**
   * Only position decides type, whatever the field name says. The order is: 1 ProfileScreenSource,
   * 2 ProfileRepository, 3 CurrentBusinessFeatures, 4 ItemRepository, 5
   * LoyaltyGetLoyaltyEventsUseCase, 6 WalletGetWalletAutoRefillNewUseCase, 7
   * LoyaltyDeleteLoyaltyEventUseCase, 8 WalletGetWalletAutoRefillAmountsUseCase, 9 IntHolder, 10
   * LoyaltyAnalytics, 11 ProfileAnalytics, 12 ProfileAnalyticsTracker, 13 EventBus, 14 Navigator2.
   */
  public ProfileUserDelegateFactory(f_2 provider2, f_2 provider22, f_2 provider23, f_2 provider24, f_2 provider25, f_2 provider26, f_2 provider27, f_2 provider28, f_2 provider29, f_2 provider210, f_2 provider211, f_2 provider212, f_2 provider213, f_2 provider214) {
    this.profileProvider = provider2;
    // userProvider supplies the ProfileRepository.
    this.userProvider = provider22;
    this.userSettingsProvider = provider23;
    // userStatusProvider supplies the ItemRepository.
    this.userStatusProvider = provider24;
    this.loyaltyUseCaseProvider = provider25;
    this.walletUseCaseProvider = provider26;
    // loyaltyStatusUseCaseProvider supplies LoyaltyDeleteLoyaltyEventUseCase, and
    // walletBalanceUseCaseProvider supplies WalletGetWalletAutoRefillAmountsUseCase.
    this.loyaltyStatusUseCaseProvider = provider27;
    this.walletBalanceUseCaseProvider = provider28;
    // efficiencyStorageProvider supplies the IntHolder.
    this.efficiencyStorageProvider = provider29;
    this.loyaltyAnalyticsProvider = provider210;
    this.profileAnalyticsProvider = provider211;
    this.profileEventsProvider = provider212;
    this.eventBusProvider = provider213;
    this.navigatorProvider = provider214;
  }

  /**
   * Keep this order identical to the constructor and to newInstance. Inserting a dependency means
   * shifting every later position in all three places.
   */
  public static ProfileUserDelegateFactory create(f_2 provider2, f_2 provider22, f_2 provider23, f_2 provider24, f_2 provider25, f_2 provider26, f_2 provider27, f_2 provider28, f_2 provider29, f_2 provider210, f_2 provider211, f_2 provider212, f_2 provider213, f_2 provider214) {
    return new ProfileUserDelegateFactory(provider2, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider210, provider211, provider212, provider213, provider214);
  }

  public static ProfileUserDelegateImpl newInstance(ProfileScreenSource profileScreenSource, ProfileRepository profileRepository, CurrentBusinessFeatures currentBusinessFeatures, ItemRepository itemRepository, LoyaltyGetLoyaltyEventsUseCase loyaltyGetLoyaltyEventsUseCase, WalletGetWalletAutoRefillNewUseCase walletGetWalletAutoRefillNewUseCase, LoyaltyDeleteLoyaltyEventUseCase loyaltyDeleteLoyaltyEventUseCase, WalletGetWalletAutoRefillAmountsUseCase walletGetWalletAutoRefillAmountsUseCase, IntHolder intHolder, LoyaltyAnalytics loyaltyAnalytics, ProfileAnalytics profileAnalytics, ProfileAnalyticsTracker profileAnalyticsTracker, EventBus eventBus, Navigator2 navigator2) {
    return new ProfileUserDelegateImpl(profileScreenSource, profileRepository, currentBusinessFeatures, itemRepository, loyaltyGetLoyaltyEventsUseCase, walletGetWalletAutoRefillNewUseCase, loyaltyDeleteLoyaltyEventUseCase, walletGetWalletAutoRefillAmountsUseCase, intHolder, loyaltyAnalytics, profileAnalytics, profileAnalyticsTracker, eventBus, navigator2);
  }

  @Override
  public ProfileUserDelegateImpl get() {
    // All fourteen providers are resolved on every call, so each get() returns a new
    // ProfileUserDelegateImpl. A swapped provider fails here with ClassCastException.
    return newInstance((ProfileScreenSource) profileProvider.get(), (ProfileRepository) userProvider.get(), (CurrentBusinessFeatures) userSettingsProvider.get(), (ItemRepository) userStatusProvider.get(), (LoyaltyGetLoyaltyEventsUseCase) loyaltyUseCaseProvider.get(), (WalletGetWalletAutoRefillNewUseCase) walletUseCaseProvider.get(), (LoyaltyDeleteLoyaltyEventUseCase) loyaltyStatusUseCaseProvider.get(), (WalletGetWalletAutoRefillAmountsUseCase) walletBalanceUseCaseProvider.get(), (IntHolder) efficiencyStorageProvider.get(), (LoyaltyAnalytics) loyaltyAnalyticsProvider.get(), (ProfileAnalytics) profileAnalyticsProvider.get(), (ProfileAnalyticsTracker) profileEventsProvider.get(), (EventBus) eventBusProvider.get(), (Navigator2) navigatorProvider.get());
  }
}
