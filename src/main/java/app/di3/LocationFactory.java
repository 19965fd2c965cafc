/*
 * Produces a DateTimeProcessor from a LocalizedDateFormatter: get() resolves the formatter from
 * its provider and provideDateTimeProcessor passes it to AppModule.bindDateTimeProcessor. Whatever
 * the class name, the only product here is a DateTimeProcessor.
 */
package app.di3;

import classifieds.yalla.features.location.DateTimeProcessor;
import classifieds.yalla.features.location.LocalizedDateFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocationFactory implements Factory<DateTimeProcessor> {
  private final Provider<LocalizedDateFormatter> provider;

  public LocationFactory(Provider<LocalizedDateFormatter> provider) {
    this.provider = provider;
  }

  @Override
  public DateTimeProcessor get() {
    return provideDateTimeProcessor(provider.get());
  }

  public static LocationFactory create(Provider<LocalizedDateFormatter> provider) {
    return new LocationFactory(provider);
  }

  /**
   * The module's result is null-checked, so a null processor throws NullPointerException.
   */
  public static DateTimeProcessor provideDateTimeProcessor(
      LocalizedDateFormatter dateFormatter) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.bindDateTimeProcessor(dateFormatter));
  }
}
