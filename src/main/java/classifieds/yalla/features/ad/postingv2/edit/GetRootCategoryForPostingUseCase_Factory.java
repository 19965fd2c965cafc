/*
 * Builds GetRootCategoryForPostingUseCase objects for Dagger from a categories repository and
 * localized resources, both taken from stored providers only when get() runs. Each get() returns a
 * new use case. The create overloads differ only in whether the incoming providers are
 * javax.inject ones that need Providers.asDaggerProvider wrapping.
 */
package classifieds.yalla.features.ad.postingv2.edit;

import categories.CategoriesRepository;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetRootCategoryForPostingUseCase_Factory implements Factory<GetRootCategoryForPostingUseCase> {
  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<LocalizedResources> resStorageProvider;

  public GetRootCategoryForPostingUseCase_Factory(
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<LocalizedResources> resStorageProvider) {
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.resStorageProvider = resStorageProvider;
  }

  @Override
  public GetRootCategoryForPostingUseCase get() {
    // The repository provider is called before the resources provider, following argument order.
    // The resulting use case is one of the inputs that GetSelectedCategoriesUseCase_Factory asks
    // for.
    return newInstance(categoriesRepositoryProvider.get(), resStorageProvider.get());
  }

  public static GetRootCategoryForPostingUseCase_Factory create(
      javax.inject.Provider<CategoriesRepository> categoriesRepositoryProvider,
      javax.inject.Provider<LocalizedResources> resStorageProvider) {
    // Wraps both javax.inject providers so the fields hold the Dagger type; the overload below
    // stores its arguments unchanged.
    return new GetRootCategoryForPostingUseCase_Factory(Providers.asDaggerProvider(categoriesRepositoryProvider), Providers.asDaggerProvider(resStorageProvider));
  }

  public static GetRootCategoryForPostingUseCase_Factory create(
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<LocalizedResources> resStorageProvider) {
    return new GetRootCategoryForPostingUseCase_Factory(categoriesRepositoryProvider, resStorageProvider);
  }

  /**
   * Builds the use case directly from resolved values, bypassing providers; get() delegates here.
   */
  public static GetRootCategoryForPostingUseCase newInstance(
      CategoriesRepository categoriesRepository, LocalizedResources resStorage) {
    return new GetRootCategoryForPostingUseCase(categoriesRepository, resStorage);
  }
}
