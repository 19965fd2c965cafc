package app.di3;

import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.translations.data.service.TranslationManager;

public final class TranslationStorageProvider implements qb.c_2<LocalizedResources> {
  private final qb.f_2<TranslationManager> factory;

  public TranslationStorageProvider(qb.f_2<TranslationManager> factory) {
    this.factory = factory;
  }

  public static TranslationStorageProvider create(qb.f_2<TranslationManager> factory) {
    return new TranslationStorageProvider(factory);
  }

  /**
   * Static entry for callers that already hold a TranslationManager.
   */
  public static LocalizedResources provideTranslationStorage(TranslationManager instance) {
    return (LocalizedResources) qb.e_2.f(AppModule.INSTANCE.bindTranslationStorage(instance));
  }

  /**
   * The TranslationManager is fetched from the factory on each call; no result is kept between
   * calls in this class.
   */
  @Override
  public LocalizedResources get() {
    return provideTranslationStorage(factory.get());
  }
}
