/*
 * Creates FirebaseAnalytics from a Context: get() resolves the Context through its provider and
 * passes it to AnalyticsModule.provideFirebaseAnalytics via the static provideFirebaseAnalytics.
 */
package app.di3;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<Context> provider;

  public FirebaseAnalyticsFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(provider.get());
  }

  public static FirebaseAnalyticsFactory create(Provider<Context> provider) {
    return new FirebaseAnalyticsFactory(provider);
  }

  /**
   * Requires a non-null result from AnalyticsModule; otherwise NullPointerException is thrown.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(Context context) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideFirebaseAnalytics(context));
  }
}
