package classifieds.yalla.loyalty.domain.use_case;

import classifieds.yalla.loyalty.data.repository.LoyaltyRepository;
import di.Factory;
import di.Provider2;

/**
 * Each get() builds a new LoyaltyDeleteLoyaltyEventUseCaseImpl over the repository from the
 * provider. A non-LoyaltyRepository value throws ClassCastException at the cast.
 */
public final class LoyaltyAddLoyaltyEventUseCaseImplFactory implements Factory {
  private final Provider2 provider;

  public LoyaltyAddLoyaltyEventUseCaseImplFactory(Provider2 provider) {
    this.provider = provider;
  }

  public static LoyaltyAddLoyaltyEventUseCaseImplFactory create(Provider2 provider) {
    return new LoyaltyAddLoyaltyEventUseCaseImplFactory(provider);
  }

  public static LoyaltyDeleteLoyaltyEventUseCaseImpl newInstance(LoyaltyRepository repository) {
    return new LoyaltyDeleteLoyaltyEventUseCaseImpl(repository);
  }

  @Override
  public LoyaltyDeleteLoyaltyEventUseCaseImpl get() {
    return newInstance((LoyaltyRepository) provider.get());
  }
}
