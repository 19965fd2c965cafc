package classifieds.yalla.loyalty.domain.use_case;

import classifieds.yalla.loyalty.data.repository.LoyaltyRepository;
import di.Factory;
import di.Provider2;

/**
 * Builds a fresh LoyaltyGetLoyaltyMicroMarketByIdUseCaseImpl on each get(). The provided value is
 * cast to LoyaltyRepository, and a mismatch throws ClassCastException.
 */
public final class LoyaltyGetLoyaltyMicroMarketByIdUseCaseFactory implements Factory {
  private final Provider2 provider;

  public LoyaltyGetLoyaltyMicroMarketByIdUseCaseFactory(Provider2 provider) {
    this.provider = provider;
  }

  public static LoyaltyGetLoyaltyMicroMarketByIdUseCaseFactory create(
      Provider2 provider) {
    return new LoyaltyGetLoyaltyMicroMarketByIdUseCaseFactory(provider);
  }

  public static LoyaltyGetLoyaltyMicroMarketByIdUseCaseImpl newInstance(
      LoyaltyRepository repository) {
    return new LoyaltyGetLoyaltyMicroMarketByIdUseCaseImpl(repository);
  }

  @Override
  public LoyaltyGetLoyaltyMicroMarketByIdUseCaseImpl get() {
    return newInstance((LoyaltyRepository) provider.get());
  }
}
