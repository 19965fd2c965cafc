package classifieds.yalla.features.tracking.domain.crashlytics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces a StoreVersionUseCase from a Context. Each get() constructs a new one, and nothing is
 * cached.
 */
public final class CrashlyticsHelperFactory implements Factory<StoreVersionUseCase> {
  private final Provider<Context> contextProvider;

  public CrashlyticsHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StoreVersionUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static CrashlyticsHelperFactory create(Provider<Context> contextProvider) {
    return new CrashlyticsHelperFactory(contextProvider);
  }

  public static StoreVersionUseCase newInstance(Context context) {
    return new StoreVersionUseCase(context);
  }
}
