/*
 * Builds LoyaltyMapperImpl objects for dependency injection from six raw providers kept in fields.
 * get() reads each provider once, casts the results and passes them to newInstance, which calls
 * the mapper's constructor, so every get() call creates a new mapper. create is a static
 * alternative to the constructor and takes the same providers in the same order.
 */
package classifieds.yalla.loyalty_presentation.mapper;

import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase;
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase;
import classifieds.yalla.shared.data.storage.CurrencyCatalog;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import classifieds.yalla.features.location.DateTimeProcessor;

import experiments.ExperimentsResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyMapperImplFactory implements Factory {
  private final Provider storageProvider;

  private final Provider settingsProvider;

  private final Provider ratingProvider;

  private final Provider categoriesProvider;

  private final Provider configProvider;

  private final Provider categoryIdProvider;

  /**
   * The constructor only stores the providers; none of them is called until get().
   */
  public LoyaltyMapperImplFactory(Provider storageProvider,
      Provider settingsProvider, Provider ratingProvider,
      Provider categoriesProvider,
      Provider configProvider,
      Provider categoryIdProvider) {
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
    this.ratingProvider = ratingProvider;
    this.categoriesProvider = categoriesProvider;
    this.configProvider = configProvider;
    this.categoryIdProvider = categoryIdProvider;
  }

  @Override
  public LoyaltyMapperImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in parameter order, and
    // a provider that throws stops the later ones from being asked. The casts decide what each
    // field must supply: settingsProvider a CurrencyCatalog and ratingProvider a
    // DateTimeProcessor, whatever the names suggest. A mismatch throws ClassCastException here
    // rather than at construction.
    return newInstance((LocalizedResources) storageProvider.get(), (CurrencyCatalog) settingsProvider.get(), (DateTimeProcessor) ratingProvider.get(), (GetCategoriesFromIdsUseCase) categoriesProvider.get(), (ExperimentsResolver) configProvider.get(), (GetCategoryIdUseCase) categoryIdProvider.get());
  }

  public static LoyaltyMapperImplFactory create(Provider storageProvider,
      Provider settingsProvider, Provider ratingProvider,
      Provider categoriesProvider,
      Provider configProvider,
      Provider categoryIdProvider) {
    return new LoyaltyMapperImplFactory(storageProvider, settingsProvider, ratingProvider, categoriesProvider, configProvider, categoryIdProvider);
  }

  public static LoyaltyMapperImpl newInstance(LocalizedResources resourceStorage,
      CurrencyCatalog currencyStorage, DateTimeProcessor dateTimeProcessor,
      GetCategoriesFromIdsUseCase categoriesFromIdsUseCase, ExperimentsResolver experimentsResolver,
      GetCategoryIdUseCase categoryIdUseCase) {
    return new LoyaltyMapperImpl(resourceStorage, currencyStorage, dateTimeProcessor, categoriesFromIdsUseCase, experimentsResolver, categoryIdUseCase);
  }
}
