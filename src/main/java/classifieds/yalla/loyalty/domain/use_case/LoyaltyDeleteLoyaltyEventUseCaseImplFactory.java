/*
 * Dagger factory for LoyaltyDeleteLoyaltyEventUseCaseImpl. It keeps the provider passed to create
 * or to the constructor, and each get asks that provider for a LoyaltyRepository and builds a new
 * use case around it. newInstance builds one directly from a repository.
 */
package classifieds.yalla.loyalty.domain.use_case;

import classifieds.yalla.loyalty.data.repository.LoyaltyRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyDeleteLoyaltyEventUseCaseImplFactory implements Factory {
  private final Provider provider;

  public LoyaltyDeleteLoyaltyEventUseCaseImplFactory(Provider provider) {
    this.provider = provider;
  }

  public static LoyaltyDeleteLoyaltyEventUseCaseImplFactory create(Provider provider) {
    return new LoyaltyDeleteLoyaltyEventUseCaseImplFactory(provider);
  }

  public static LoyaltyDeleteLoyaltyEventUseCaseImpl newInstance(LoyaltyRepository repository) {
    return new LoyaltyDeleteLoyaltyEventUseCaseImpl(repository);
  }

  @Override
  public LoyaltyDeleteLoyaltyEventUseCaseImpl get() {
    return newInstance((LoyaltyRepository) provider.get());
  }
}
