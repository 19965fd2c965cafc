package app.di3;

import classifieds.yalla.features.location.LocalizedDateFormatter;
import inject.Factory;
import inject.Preconditions;
import inject.Provider2;
import loyalty.DateTimeProcessor;

/**
 * Supplies the DateTimeProcessor binding by handing the provider's LocalizedDateFormatter to
 * AppBindingsModule.bindDateTimeProcessor.
 */
public final class LocationStateFactory implements Factory {
  private final Provider2 provider;

  public LocationStateFactory(Provider2 provider) {
    this.provider = provider;
  }

  public static LocationStateFactory create(Provider2 provider) {
    return new LocationStateFactory(provider);
  }

  public static DateTimeProcessor provideLocationState(LocalizedDateFormatter instance) {
    return (DateTimeProcessor) Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindDateTimeProcessor(instance));
  }

  /**
   * Asks the provider on every call; this factory keeps no instance.
   */
  public DateTimeProcessor get() {
    return provideLocationState((LocalizedDateFormatter) this.provider.get());
  }
}
