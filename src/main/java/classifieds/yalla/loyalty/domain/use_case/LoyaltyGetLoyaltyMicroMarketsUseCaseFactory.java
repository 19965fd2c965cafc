/*
 * Dagger factory for LoyaltyGetLoyaltyMicroMarketsUseCaseImpl. It holds one repository provider,
 * and get resolves it and hands the LoyaltyRepository to newInstance to construct the use case.
 */
package classifieds.yalla.loyalty.domain.use_case;

import classifieds.yalla.loyalty.data.repository.LoyaltyRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyGetLoyaltyMicroMarketsUseCaseFactory implements Factory {
  private final Provider provider;

  public LoyaltyGetLoyaltyMicroMarketsUseCaseFactory(Provider provider) {
    this.provider = provider;
  }

  public static LoyaltyGetLoyaltyMicroMarketsUseCaseFactory create(
      Provider provider) {
    return new LoyaltyGetLoyaltyMicroMarketsUseCaseFactory(provider);
  }

  public static LoyaltyGetLoyaltyMicroMarketsUseCaseImpl newInstance(LoyaltyRepository repository) {
    return new LoyaltyGetLoyaltyMicroMarketsUseCaseImpl(repository);
  }

  @Override
  public LoyaltyGetLoyaltyMicroMarketsUseCaseImpl get() {
    // Each call builds a fresh use case. A provider value of the wrong type fails the cast with
    // ClassCastException.
    return newInstance((LoyaltyRepository) provider.get());
  }
}
