/*
 * Dagger factory that turns the provider's BusinessOperations into a BusinessOperationsProvider by
 * way of AppBindingsModule.INSTANCE.bindBusinessOperations. The static create and
 * provideBusinessOperations methods let generated code build the factory or call the binding
 * directly.
 */
package app.di3;

import classifieds.yalla.features.profile.my.business.BusinessOperations;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import loyalty.BusinessOperationsProvider;

public final class BusinessOperationsFactory implements Factory {
  private final Provider provider;

  public BusinessOperationsFactory(Provider provider) {
    this.provider = provider;
  }

  public static BusinessOperationsFactory create(Provider provider) {
    return new BusinessOperationsFactory(provider);
  }

  /**
   * checkNotNull throws NullPointerException if the module method returns null, so get() never
   * yields null.
   */
  public static BusinessOperationsProvider provideBusinessOperations(BusinessOperations instance) {
    return Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindBusinessOperations(instance));
  }

  public BusinessOperationsProvider get() {
    return provideBusinessOperations((BusinessOperations) this.provider.get());
  }
}
