/*
 * Wraps a Context provider for dependency injection: get() resolves the Context at call time and
 * delegates to newInstance, which callers can also use directly with a Context they already hold.
 */
package classifieds.yalla.features.tracking.domain.crashlytics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces a StoreVersionUseCase from a Context. Each get() constructs a new one, and nothing is
 * cached.
 */
public final class StoreVersionUseCaseFactory implements Factory<StoreVersionUseCase> {
  private final Provider<Context> contextProvider;

  public StoreVersionUseCaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StoreVersionUseCase get() {
    return newInstance(contextProvider.get());
  }

  /**
   * create is the constructor under a static name; it resolves nothing until get() runs.
   */
  public static StoreVersionUseCaseFactory create(Provider<Context> contextProvider) {
    return new StoreVersionUseCaseFactory(contextProvider);
  }

  public static StoreVersionUseCase newInstance(Context context) {
    return new StoreVersionUseCase(context);
  }
}
