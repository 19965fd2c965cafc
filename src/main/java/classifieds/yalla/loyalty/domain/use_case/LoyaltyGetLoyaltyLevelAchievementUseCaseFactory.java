/*
 * Dagger factory for LoyaltyGetLoyaltyLevelAchievementUseCaseImpl, whose only dependency is a
 * LoyaltyRepository. get pulls the repository from the stored provider and builds the use case
 * through newInstance, which can also be called directly.
 */
package classifieds.yalla.loyalty.domain.use_case;

import classifieds.yalla.loyalty.data.repository.LoyaltyRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyGetLoyaltyLevelAchievementUseCaseFactory implements Factory {
  private final Provider provider;

  public LoyaltyGetLoyaltyLevelAchievementUseCaseFactory(Provider provider) {
    this.provider = provider;
  }

  public static LoyaltyGetLoyaltyLevelAchievementUseCaseFactory create(
      Provider provider) {
    return new LoyaltyGetLoyaltyLevelAchievementUseCaseFactory(provider);
  }

  public static LoyaltyGetLoyaltyLevelAchievementUseCaseImpl newInstance(
      LoyaltyRepository repository) {
    return new LoyaltyGetLoyaltyLevelAchievementUseCaseImpl(repository);
  }

  @Override
  public LoyaltyGetLoyaltyLevelAchievementUseCaseImpl get() {
    // Nothing is cached here: every call asks the provider again and returns a newly built use
    // case.
    return newInstance((LoyaltyRepository) provider.get());
  }
}
