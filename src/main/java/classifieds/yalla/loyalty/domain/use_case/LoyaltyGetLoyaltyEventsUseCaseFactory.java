/*
 * Dagger factory that wraps a LoyaltyRepository provider, so the events use case can be built on
 * demand. create stores the provider, and get resolves the repository and hands it to newInstance.
 */
package classifieds.yalla.loyalty.domain.use_case;

import classifieds.yalla.loyalty.data.repository.LoyaltyRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyGetLoyaltyEventsUseCaseFactory implements Factory {
  private final Provider provider;

  public LoyaltyGetLoyaltyEventsUseCaseFactory(Provider provider) {
    this.provider = provider;
  }

  public static LoyaltyGetLoyaltyEventsUseCaseFactory create(Provider provider) {
    return new LoyaltyGetLoyaltyEventsUseCaseFactory(provider);
  }

  public static LoyaltyGetLoyaltyEventsUseCaseImpl newInstance(LoyaltyRepository repository) {
    return new LoyaltyGetLoyaltyEventsUseCaseImpl(repository);
  }

  @Override
  public LoyaltyGetLoyaltyEventsUseCaseImpl get() {
    // Each call makes a fresh use case. If the provider returns something other than a
    // LoyaltyRepository, the cast throws ClassCastException.
    return newInstance((LoyaltyRepository) provider.get());
  }
}
