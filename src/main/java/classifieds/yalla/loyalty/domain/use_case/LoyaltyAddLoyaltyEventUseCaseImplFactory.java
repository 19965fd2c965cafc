package classifieds.yalla.loyalty.domain.use_case;

import classifieds.yalla.loyalty.data.repository.LoyaltyRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new LoyaltyDeleteLoyaltyEventUseCaseImpl over the repository from the
 * provider. A non-LoyaltyRepository value throws ClassCastException at the cast.
 */
public final class LoyaltyAddLoyaltyEventUseCaseImplFactory implements Factory {
  private final Provider provider;

  public LoyaltyAddLoyaltyEventUseCaseImplFactory(Provider provider) {
    this.provider = provider;
  }

  public static LoyaltyAddLoyaltyEventUseCaseImplFactory create(Provider provider) {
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
