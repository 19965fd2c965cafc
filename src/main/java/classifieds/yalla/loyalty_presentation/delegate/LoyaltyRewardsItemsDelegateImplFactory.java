package classifieds.yalla.loyalty_presentation.delegate;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import experiments.ExperimentsResolver;

import qb.c_2;
import qb.f_2;

/**
 * Every get() call builds a new LoyaltyRewardsItemsDelegateImpl from fresh reads of both fields;
 * nothing is cached between calls.
 */
public final class LoyaltyRewardsItemsDelegateImplFactory implements c_2 {
  private final f_2 resStorageProvider;

  private final f_2 configProvider;

  public LoyaltyRewardsItemsDelegateImplFactory(f_2 resStorageProvider,
      f_2 configProvider) {
    this.resStorageProvider = resStorageProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LoyaltyRewardsItemsDelegateImpl get() {
    // The casts fix what each field must yield: resStorageProvider a LocalizedResources and
    // configProvider an ExperimentsResolver. Anything else throws ClassCastException here.
    return newInstance((LocalizedResources) resStorageProvider.get(), (ExperimentsResolver) configProvider.get());
  }

  public static LoyaltyRewardsItemsDelegateImplFactory create(
      f_2 resStorageProvider,
      f_2 configProvider) {
    return new LoyaltyRewardsItemsDelegateImplFactory(resStorageProvider, configProvider);
  }

  public static LoyaltyRewardsItemsDelegateImpl newInstance(LocalizedResources resStorage,
      ExperimentsResolver config) {
    return new LoyaltyRewardsItemsDelegateImpl(resStorage, config);
  }
}
