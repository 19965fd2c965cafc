package app.di3;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Supplies FirebaseAnalytics from a Context provider. Nothing is cached in this class.
 */
public final class FirebaseAnalyticsFactory implements c_2<FirebaseAnalytics> {
  private final f_2<Context> provider;

  public FirebaseAnalyticsFactory(f_2<Context> provider) {
    this.provider = provider;
  }

  @Override
  public FirebaseAnalytics get() {
    // Each call resolves the Context again and builds the result through AnalyticsModule.
    return provideFirebaseAnalytics(provider.get());
  }

  public static FirebaseAnalyticsFactory create(f_2<Context> provider) {
    return new FirebaseAnalyticsFactory(provider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(Context context) {
    return e_2.f(AnalyticsModule.INSTANCE.provideFirebaseAnalytics(context));
  }
}
