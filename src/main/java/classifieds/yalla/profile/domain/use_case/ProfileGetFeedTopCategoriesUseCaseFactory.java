package classifieds.yalla.profile.domain.use_case;

import classifieds.yalla.categories.domain.usecase.MapCategoriesToMapUseCase;

import qb.c_2;
import qb.f_2;

/**
 * Builds ProfileGetFeedTopCategoriesUseCaseImpl. The single provider must yield a
 * MapCategoriesToMapUseCase, or get() throws ClassCastException.
 */
public final class ProfileGetFeedTopCategoriesUseCaseFactory implements c_2 {
  private final f_2 provider;

  public ProfileGetFeedTopCategoriesUseCaseFactory(f_2 provider) {
    this.provider = provider;
  }

  public static ProfileGetFeedTopCategoriesUseCaseFactory create(f_2 provider) {
    return new ProfileGetFeedTopCategoriesUseCaseFactory(provider);
  }

  public static ProfileGetFeedTopCategoriesUseCaseImpl newInstance(MapCategoriesToMapUseCase mapCategoriesToMapUseCase) {
    return new ProfileGetFeedTopCategoriesUseCaseImpl(mapCategoriesToMapUseCase);
  }

  @Override
  public ProfileGetFeedTopCategoriesUseCaseImpl get() {
    return newInstance((MapCategoriesToMapUseCase) provider.get());
  }
}
