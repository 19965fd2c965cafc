/*
 * Dagger factory for the DateTimeProcessor binding, which it fills by passing a
 * LocalizedDateFormatter from the provider to AppBindingsModule.INSTANCE.bindDateTimeProcessor.
 */
package app.di3;

import classifieds.yalla.features.location.LocalizedDateFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import classifieds.yalla.features.location.DateTimeProcessor;

public final class LocationStateFactory implements Factory {
  private final Provider provider;

  public LocationStateFactory(Provider provider) {
    this.provider = provider;
  }

  public static LocationStateFactory create(Provider provider) {
    return new LocationStateFactory(provider);
  }

  public static DateTimeProcessor provideDateTimeProcessor(LocalizedDateFormatter instance) {
    return Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindDateTimeProcessor(instance));
  }

  /**
   * Each call reads the provider again and casts its value to LocalizedDateFormatter, and the
   * module's result is null-checked before it is returned.
   */
  public DateTimeProcessor get() {
    return provideDateTimeProcessor((LocalizedDateFormatter) this.provider.get());
  }
}
