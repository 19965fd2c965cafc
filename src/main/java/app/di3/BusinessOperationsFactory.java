package app.di3;

import classifieds.yalla.features.profile.my.business.BusinessOperations;
import inject.Factory;
import inject.Preconditions;
import inject.Provider2;
import loyalty.BusinessOperationsProvider;

/**
 * Supplies the BusinessOperationsProvider binding by handing the provider's BusinessOperations to
 * AppBindingsModule.bindBusinessOperations.
 */
public final class BusinessOperationsFactory implements Factory {
  private final Provider2 provider;

  public BusinessOperationsFactory(Provider2 provider) {
    this.provider = provider;
  }

  public static BusinessOperationsFactory create(Provider2 provider) {
    return new BusinessOperationsFactory(provider);
  }

  public static BusinessOperationsProvider provideBusinessOperations(BusinessOperations instance) {
    return (BusinessOperationsProvider) Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindBusinessOperations(instance));
  }

  /**
   * Asks the provider on every call; this factory keeps no instance.
   */
  public BusinessOperationsProvider get() {
    return provideBusinessOperations((BusinessOperations) this.provider.get());
  }
}
