/*
 * Supplies ProfileGetFeedTopCategoriesUseCaseImpl to the injection graph, wired with the
 * MapCategoriesToMapUseCase taken from its single provider. The static newInstance lets callers
 * that already hold a mapping use case build the use case directly, without going through the
 * provider.
 */
package classifieds.yalla.profile.domain.use_case;

import classifieds.yalla.categories.domain.usecase.MapCategoriesToMapUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileGetFeedTopCategoriesUseCaseFactory implements Factory {
  private final Provider provider;

  public ProfileGetFeedTopCategoriesUseCaseFactory(Provider provider) {
    this.provider = provider;
  }

  public static ProfileGetFeedTopCategoriesUseCaseFactory create(Provider provider) {
    return new ProfileGetFeedTopCategoriesUseCaseFactory(provider);
  }

  public static ProfileGetFeedTopCategoriesUseCaseImpl newInstance(MapCategoriesToMapUseCase mapCategoriesToMapUseCase) {
    return new ProfileGetFeedTopCategoriesUseCaseImpl(mapCategoriesToMapUseCase);
  }

  @Override
  public ProfileGetFeedTopCategoriesUseCaseImpl get() {
    // The provider is read on every get, so whether the mapping use case is shared depends on how
    // that provider is scoped.
    return newInstance((MapCategoriesToMapUseCase) provider.get());
  }
}
