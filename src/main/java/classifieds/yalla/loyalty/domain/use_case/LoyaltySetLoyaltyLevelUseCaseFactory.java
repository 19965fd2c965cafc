/*
 * Dagger factory for the use case that sets the loyalty level. get reads a LoyaltyRepository from
 * the stored provider and builds LoyaltySetLoyaltyLevelUseCaseImpl through newInstance.
 */
package classifieds.yalla.loyalty.domain.use_case;

import classifieds.yalla.loyalty.data.repository.LoyaltyRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltySetLoyaltyLevelUseCaseFactory implements Factory {
  private final Provider provider;

  public LoyaltySetLoyaltyLevelUseCaseFactory(Provider provider) {
    this.provider = provider;
  }

  public static LoyaltySetLoyaltyLevelUseCaseFactory create(Provider provider) {
    return new LoyaltySetLoyaltyLevelUseCaseFactory(provider);
  }

  public static LoyaltySetLoyaltyLevelUseCaseImpl newInstance(LoyaltyRepository repository) {
    return new LoyaltySetLoyaltyLevelUseCaseImpl(repository);
  }

  @Override
  public LoyaltySetLoyaltyLevelUseCaseImpl get() {
    // Returns a new use case each time, since the factory caches nothing between calls.
    return newInstance((LoyaltyRepository) provider.get());
  }
}
