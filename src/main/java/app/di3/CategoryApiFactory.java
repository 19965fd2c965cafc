/*
 * Each get call resolves a CategoryRepository from the single provider and passes it through
 * provideCategoryApi. That method lets the module decide which CategoryApi it becomes and rejects
 * a null result with NullPointerException.
 */
package app.di3;

import category.CategoryApi;
import category.CategoryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the CategoryApi binding by handing the provider's CategoryRepository to
 * RepositoryModule.bindRepository.
 */
public final class CategoryApiFactory implements Factory {
  /**
   * Must yield a CategoryRepository, because get casts its result to that type.
   */
  private final Provider provider;

  public CategoryApiFactory(Provider provider) {
    this.provider = provider;
  }

  public static CategoryApiFactory create(Provider provider) {
    return new CategoryApiFactory(provider);
  }

  public static CategoryApi provideCategoryApi(CategoryRepository instance) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.bindRepository(instance));
  }

  public CategoryApi get() {
    return provideCategoryApi((CategoryRepository) this.provider.get());
  }
}
