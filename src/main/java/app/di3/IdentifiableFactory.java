/*
 * Supplies an Identifiable built from a BusinessOperations through
 * AppBindingsModule.bindBusinessAnalytics. get casts the raw provider's result and calls the
 * module on each request, and checkNotNull rejects a null binding with NullPointerException.
 */
package app.di3;

import common.model.Identifiable;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class IdentifiableFactory implements Factory {
  /**
   * Must yield a BusinessOperations, because get casts its result to that type.
   */
  private final Provider provider;

  public IdentifiableFactory(Provider provider) {
    this.provider = provider;
  }

  public static IdentifiableFactory create(Provider provider) {
    return new IdentifiableFactory(provider);
  }

  public static Identifiable provideIdentifiable(BusinessOperations instance) {
    return Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindBusinessAnalytics(instance));
  }

  public Identifiable get() {
    return provideIdentifiable((BusinessOperations) this.provider.get());
  }
}
