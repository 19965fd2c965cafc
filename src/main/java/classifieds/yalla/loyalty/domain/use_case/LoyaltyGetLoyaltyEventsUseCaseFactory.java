package classifieds.yalla.loyalty.domain.use_case;

import classifieds.yalla.loyalty.data.repository.LoyaltyRepository;
import di.Factory;
import di.Provider2;

/**
 * No instance is cached: every get() creates a new LoyaltyGetLoyaltyEventsUseCaseImpl. The
 * provided value must be a LoyaltyRepository or the cast throws.
 */
public final class LoyaltyGetLoyaltyEventsUseCaseFactory implements Factory {
  private final Provider2 provider;

  public LoyaltyGetLoyaltyEventsUseCaseFactory(Provider2 provider) {
    this.provider = provider;
  }

  public static LoyaltyGetLoyaltyEventsUseCaseFactory create(Provider2 provider) {
    return new LoyaltyGetLoyaltyEventsUseCaseFactory(provider);
  }

  public static LoyaltyGetLoyaltyEventsUseCaseImpl newInstance(LoyaltyRepository repository) {
    return new LoyaltyGetLoyaltyEventsUseCaseImpl(repository);
  }

  @Override
  public LoyaltyGetLoyaltyEventsUseCaseImpl get() {
    return newInstance((LoyaltyRepository) provider.get());
  }
}
