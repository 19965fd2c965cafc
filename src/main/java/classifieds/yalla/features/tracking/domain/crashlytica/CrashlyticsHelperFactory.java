package classifieds.yalla.features.tracking.domain.crashlytica;

import android.content.Context;

import qb.c_2;
import qb.f_2;

/**
 * Produces a StoreVersionUseCase from a Context. Each get() constructs a new one, and nothing is
 * cached.
 */
public final class CrashlyticsHelperFactory implements c_2<StoreVersionUseCase> {
  private final f_2<Context> contextProvider;

  public CrashlyticsHelperFactory(f_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StoreVersionUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static CrashlyticsHelperFactory create(f_2<Context> contextProvider) {
    return new CrashlyticsHelperFactory(contextProvider);
  }

  public static StoreVersionUseCase newInstance(Context context) {
    return new StoreVersionUseCase(context);
  }
}
