package classifieds.yalla.loyalty.domain.use_case;

import classifieds.yalla.loyalty.data.repository.LoyaltyRepository;
import di.Factory;
import di.Provider2;

/**
 * Every get() returns a fresh LoyaltyGetLoyaltyLevelAchievementUseCaseImpl over the repository the
 * provider yields. A value of another type fails the cast with ClassCastException.
 */
public final class LoyaltyGetLoyaltyLevelAchievementUseCaseFactory implements Factory {
  private final Provider2 provider;

  public LoyaltyGetLoyaltyLevelAchievementUseCaseFactory(Provider2 provider) {
    this.provider = provider;
  }

  public static LoyaltyGetLoyaltyLevelAchievementUseCaseFactory create(
      Provider2 provider) {
    return new LoyaltyGetLoyaltyLevelAchievementUseCaseFactory(provider);
  }

  public static LoyaltyGetLoyaltyLevelAchievementUseCaseImpl newInstance(
      LoyaltyRepository repository) {
    return new LoyaltyGetLoyaltyLevelAchievementUseCaseImpl(repository);
  }

  @Override
  public LoyaltyGetLoyaltyLevelAchievementUseCaseImpl get() {
    return newInstance((LoyaltyRepository) provider.get());
  }
}
