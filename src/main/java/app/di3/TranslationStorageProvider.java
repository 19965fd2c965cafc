/*
 * Supplies the LocalizedResources type from a TranslationManager through
 * AppModule.bindTranslationStorage. It resolves the manager from its provider on each get().
 */
package app.di3;

import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.translations.data.service.TranslationManager;

public final class TranslationStorageProvider implements dagger.internal.Factory<LocalizedResources> {
  private final dagger.internal.Provider<TranslationManager> factory;

  public TranslationStorageProvider(dagger.internal.Provider<TranslationManager> factory) {
    this.factory = factory;
  }

  public static TranslationStorageProvider create(dagger.internal.Provider<TranslationManager> factory) {
    return new TranslationStorageProvider(factory);
  }

  /**
   * Static form for callers already holding a manager. A null from the module throws instead of
   * being returned.
   */
  public static LocalizedResources provideTranslationStorage(TranslationManager instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.bindTranslationStorage(instance));
  }

  @Override
  public LocalizedResources get() {
    return provideTranslationStorage(factory.get());
  }
}
