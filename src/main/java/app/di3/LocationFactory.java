package app.di3;

import classifieds.yalla.features.location.DateTimeProcessor;
import classifieds.yalla.features.location.LocalizedDateFormatter;

import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Supplies DateTimeProcessor from a LocalizedDateFormatter through
 * AppModule.bindDateTimeProcessor.
 */
public final class LocationFactory implements c_2<DateTimeProcessor> {
  private final f_2<LocalizedDateFormatter> provider;

  public LocationFactory(f_2<LocalizedDateFormatter> provider) {
    this.provider = provider;
  }

  @Override
  public DateTimeProcessor get() {
    // The formatter is resolved from the provider on each call.
    return provideLocation(provider.get());
  }

  public static LocationFactory create(f_2<LocalizedDateFormatter> provider) {
    return new LocationFactory(provider);
  }

  public static DateTimeProcessor provideLocation(
      LocalizedDateFormatter dateFormatter) {
    return e_2.f(AppModule.INSTANCE.bindDateTimeProcessor(dateFormatter));
  }
}
