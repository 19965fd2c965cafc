/*
 * Builds LoyaltyRewardsItemsDelegateImpl objects for dependency injection. get() takes a
 * LocalizedResources and an ExperimentsResolver from the two raw providers and hands them to
 * newInstance, which calls the constructor, so each get() yields a fresh delegate.
 */
package classifieds.yalla.loyalty_presentation.delegate;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import experiments.ExperimentsResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyRewardsItemsDelegateImplFactory implements Factory {
  private final Provider resStorageProvider;

  private final Provider configProvider;

  public LoyaltyRewardsItemsDelegateImplFactory(Provider resStorageProvider,
      Provider configProvider) {
    this.resStorageProvider = resStorageProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LoyaltyRewardsItemsDelegateImpl get() {
    // The providers are raw, so these casts fix the types: resStorageProvider must yield
    // LocalizedResources and configProvider an ExperimentsResolver, or get() throws
    // ClassCastException.
    return newInstance((LocalizedResources) resStorageProvider.get(), (ExperimentsResolver) configProvider.get());
  }

  public static LoyaltyRewardsItemsDelegateImplFactory create(
      Provider resStorageProvider,
      Provider configProvider) {
    return new LoyaltyRewardsItemsDelegateImplFactory(resStorageProvider, configProvider);
  }

  public static LoyaltyRewardsItemsDelegateImpl newInstance(LocalizedResources resStorage,
      ExperimentsResolver config) {
    return new LoyaltyRewardsItemsDelegateImpl(resStorage, config);
  }
}
