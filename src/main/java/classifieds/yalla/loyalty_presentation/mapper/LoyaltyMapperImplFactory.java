package classifieds.yalla.loyalty_presentation.mapper;

import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase;
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase;
import classifieds.yalla.shared.data.storage.CurrencyCatalog;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import core.DateTimeProcessor;

import experiments.ExperimentsResolver;

import qb.c_2;
import qb.f_2;

/**
 * Every get() call creates a new LoyaltyMapperImpl; the six fields are passed in the same order
 * newInstance declares its parameters.
 */
public final class LoyaltyMapperImplFactory implements c_2 {
  private final f_2 storageProvider;

  private final f_2 settingsProvider;

  private final f_2 ratingProvider;

  private final f_2 categoriesProvider;

  private final f_2 configProvider;

  private final f_2 categoryIdProvider;

  public LoyaltyMapperImplFactory(f_2 storageProvider,
      f_2 settingsProvider, f_2 ratingProvider,
      f_2 categoriesProvider,
      f_2 configProvider,
      f_2 categoryIdProvider) {
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
    this.ratingProvider = ratingProvider;
    this.categoriesProvider = categoriesProvider;
    this.configProvider = configProvider;
    this.categoryIdProvider = categoryIdProvider;
  }

  @Override
  public LoyaltyMapperImpl get() {
    // The cast, not the field name, decides what each field must supply. For example,
    // settingsProvider must yield a CurrencyCatalog and ratingProvider a DateTimeProcessor. A
    // wrong type throws ClassCastException only when get() runs, not when the factory is built.
    return newInstance((LocalizedResources) storageProvider.get(), (CurrencyCatalog) settingsProvider.get(), (DateTimeProcessor) ratingProvider.get(), (GetCategoriesFromIdsUseCase) categoriesProvider.get(), (ExperimentsResolver) configProvider.get(), (GetCategoryIdUseCase) categoryIdProvider.get());
  }

  public static LoyaltyMapperImplFactory create(f_2 storageProvider,
      f_2 settingsProvider, f_2 ratingProvider,
      f_2 categoriesProvider,
      f_2 configProvider,
      f_2 categoryIdProvider) {
    return new LoyaltyMapperImplFactory(storageProvider, settingsProvider, ratingProvider, categoriesProvider, configProvider, categoryIdProvider);
  }

  /**
   * Static, so the mapper can be built directly from its six dependencies without any provider
   * fields.
   */
  public static LoyaltyMapperImpl newInstance(LocalizedResources resourceStorage,
      CurrencyCatalog currencyStorage, DateTimeProcessor dateTimeProcessor,
      GetCategoriesFromIdsUseCase categoriesFromIdsUseCase, ExperimentsResolver experimentsResolver,
      GetCategoryIdUseCase categoryIdUseCase) {
    return new LoyaltyMapperImpl(resourceStorage, currencyStorage, dateTimeProcessor, categoriesFromIdsUseCase, experimentsResolver, categoryIdUseCase);
  }
}
