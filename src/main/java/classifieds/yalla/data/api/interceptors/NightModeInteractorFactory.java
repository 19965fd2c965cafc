/*
 * Dagger factory that builds a NightModeInteractor from a Context. Each get() reads the context
 * provider and constructs a new interactor, and newInstance does the same for a Context the caller
 * supplies.
 */
package classifieds.yalla.data.api.interceptors;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NightModeInteractorFactory implements Factory<NightModeInteractor> {
  private final Provider<Context> context;

  public NightModeInteractorFactory(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public NightModeInteractor get() {
    return newInstance(context.get());
  }

  public static NightModeInteractorFactory create(Provider<Context> context) {
    return new NightModeInteractorFactory(context);
  }

  public static NightModeInteractor newInstance(Context context) {
    return new NightModeInteractor(context);
  }
}
