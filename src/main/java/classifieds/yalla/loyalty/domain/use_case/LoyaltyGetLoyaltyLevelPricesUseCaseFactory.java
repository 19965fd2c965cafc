/*
 * Dagger factory for the loyalty level prices use case. get takes a LoyaltyRepository from the one
 * provider it holds and constructs LoyaltyGetLoyaltyLevelPricesUseCaseImpl around it through
 * newInstance.
 */
package classifieds.yalla.loyalty.domain.use_case;

import classifieds.yalla.loyalty.data.repository.LoyaltyRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyGetLoyaltyLevelPricesUseCaseFactory implements Factory {
  private final Provider provider;

  public LoyaltyGetLoyaltyLevelPricesUseCaseFactory(Provider provider) {
    this.provider = provider;
  }

  public static LoyaltyGetLoyaltyLevelPricesUseCaseFactory create(
      Provider provider) {
    return new LoyaltyGetLoyaltyLevelPricesUseCaseFactory(provider);
  }

  public static LoyaltyGetLoyaltyLevelPricesUseCaseImpl newInstance(
      LoyaltyRepository repository) {
    return new LoyaltyGetLoyaltyLevelPricesUseCaseImpl(repository);
  }

  @Override
  public LoyaltyGetLoyaltyLevelPricesUseCaseImpl get() {
    // Returns a new instance on each call, and the cast fails with ClassCastException if the
    // provider yields another type.
    return newInstance((LoyaltyRepository) provider.get());
  }
}
