package classifieds.yalla.features.tracking.analytics;

import android.content.Context;

import qb.c_2;
import qb.f_2;

/**
 * Produces FirebaseEvents from a Context. Each get() returns a new instance, so any sharing must
 * come from the binding.
 */
public final class AnalyticsSinkFactory implements c_2<FirebaseEvents> {
  private final f_2<Context> contextProvider;

  public AnalyticsSinkFactory(f_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseEvents get() {
    return newInstance(contextProvider.get());
  }

  public static AnalyticsSinkFactory create(f_2<Context> contextProvider) {
    return new AnalyticsSinkFactory(contextProvider);
  }

  public static FirebaseEvents newInstance(Context context) {
    return new FirebaseEvents(context);
  }
}
