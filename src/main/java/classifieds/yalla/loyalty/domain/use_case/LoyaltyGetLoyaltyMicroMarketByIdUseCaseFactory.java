/*
 * Dagger factory that builds the use case for looking up one micro market by id from a
 * LoyaltyRepository. get fetches the repository from its provider and delegates construction to
 * newInstance.
 */
package classifieds.yalla.loyalty.domain.use_case;

import classifieds.yalla.loyalty.data.repository.LoyaltyRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyGetLoyaltyMicroMarketByIdUseCaseFactory implements Factory {
  private final Provider provider;

  public LoyaltyGetLoyaltyMicroMarketByIdUseCaseFactory(Provider provider) {
    this.provider = provider;
  }

  public static LoyaltyGetLoyaltyMicroMarketByIdUseCaseFactory create(
      Provider provider) {
    return new LoyaltyGetLoyaltyMicroMarketByIdUseCaseFactory(provider);
  }

  public static LoyaltyGetLoyaltyMicroMarketByIdUseCaseImpl newInstance(
      LoyaltyRepository repository) {
    return new LoyaltyGetLoyaltyMicroMarketByIdUseCaseImpl(repository);
  }

  @Override
  public LoyaltyGetLoyaltyMicroMarketByIdUseCaseImpl get() {
    // No instance is kept between calls, so two calls return two different use cases, each built
    // around whatever the provider returns.
    return newInstance((LoyaltyRepository) provider.get());
  }
}
