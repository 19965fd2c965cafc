/*
 * Dagger factory for CategoriesRepository: each get() fetches an AppCategoriesRepository from the
 * provider and hands it to RepositoryModule.INSTANCE.bindAppCategoriesRepository, whose result is
 * null-checked before it is returned.
 */
package app.di3;

import categories.CategoriesRepository;
import classifieds.yalla.features.category.data.AppCategoriesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CategoriesRepositoryFactory implements Factory {
  private final Provider provider;

  public CategoriesRepositoryFactory(Provider provider) {
    this.provider = provider;
  }

  public static CategoriesRepositoryFactory create(Provider provider) {
    return new CategoriesRepositoryFactory(provider);
  }

  public static CategoriesRepository provideCategoriesRepository(AppCategoriesRepository instance) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.bindAppCategoriesRepository(instance));
  }

  /**
   * The raw Provider's value is cast to AppCategoriesRepository, so any other value fails with
   * ClassCastException.
   */
  public CategoriesRepository get() {
    return provideCategoriesRepository((AppCategoriesRepository) this.provider.get());
  }
}
