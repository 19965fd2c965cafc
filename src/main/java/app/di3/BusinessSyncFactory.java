package app.di3;

import ads.Identifiable;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import inject.Factory;
import inject.Preconditions;
import inject.Provider2;

/**
 * Supplies the Identifiable binding by handing the provider's BusinessOperations to
 * AppBindingsModule.bindBusinessAnalytics.
 */
public final class BusinessSyncFactory implements Factory {
  private final Provider2 provider;

  public BusinessSyncFactory(Provider2 provider) {
    this.provider = provider;
  }

  public static BusinessSyncFactory create(Provider2 provider) {
    return new BusinessSyncFactory(provider);
  }

  public static Identifiable provideBusinessSync(BusinessOperations instance) {
    return (Identifiable) Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindBusinessAnalytics(instance));
  }

  /**
   * Asks the provider on every call; this factory keeps no instance.
   */
  public Identifiable get() {
    return provideBusinessSync((BusinessOperations) this.provider.get());
  }
}
