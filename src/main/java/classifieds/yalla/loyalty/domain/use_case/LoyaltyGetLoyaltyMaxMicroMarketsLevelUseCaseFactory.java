/*
 * Dagger factory for LoyaltyGetLoyaltyMaxMicroMarketsLevelUseCaseImpl. create keeps the repository
 * provider, and get resolves the repository and passes it to newInstance, which callers holding a
 * repository can also use to skip the provider.
 */
package classifieds.yalla.loyalty.domain.use_case;

import classifieds.yalla.loyalty.data.repository.LoyaltyRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyGetLoyaltyMaxMicroMarketsLevelUseCaseFactory implements Factory {
  private final Provider provider;

  public LoyaltyGetLoyaltyMaxMicroMarketsLevelUseCaseFactory(Provider provider) {
    this.provider = provider;
  }

  public static LoyaltyGetLoyaltyMaxMicroMarketsLevelUseCaseFactory create(
      Provider provider) {
    return new LoyaltyGetLoyaltyMaxMicroMarketsLevelUseCaseFactory(provider);
  }

  public static LoyaltyGetLoyaltyMaxMicroMarketsLevelUseCaseImpl newInstance(
      LoyaltyRepository repository) {
    return new LoyaltyGetLoyaltyMaxMicroMarketsLevelUseCaseImpl(repository);
  }

  @Override
  public LoyaltyGetLoyaltyMaxMicroMarketsLevelUseCaseImpl get() {
    // Every call produces a separate use case instance; a provider value that is not a
    // LoyaltyRepository throws ClassCastException at the cast.
    return newInstance((LoyaltyRepository) provider.get());
  }
}
