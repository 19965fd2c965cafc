package classifieds.yalla.data.api.interceptors;

import android.content.Context;

import qb.c_2;
import qb.f_2;

/**
 * Produces a NightModeInteractor from a Context. The Context holder is read again on every get(),
 * and each call returns a new interactor.
 */
public final class ConnectivityInterceptorFactory implements c_2<NightModeInteractor> {
  private final f_2<Context> context;

  public ConnectivityInterceptorFactory(f_2<Context> context) {
    this.context = context;
  }

  @Override
  public NightModeInteractor get() {
    return newInstance(context.get());
  }

  public static ConnectivityInterceptorFactory create(f_2<Context> context) {
    return new ConnectivityInterceptorFactory(context);
  }

  public static NightModeInteractor newInstance(Context context) {
    return new NightModeInteractor(context);
  }
}
