/*
 * Supplies FirebasePerformance with no inputs, so one shared factory instance serves all callers;
 * get() simply delegates to AppModule.providePerformance through a null check.
 */
package app.di3;

import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerformanceFactory implements Factory<FirebasePerformance> {
  @Override
  public FirebasePerformance get() {
    return providePerformance();
  }

  public static PerformanceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebasePerformance providePerformance() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePerformance());
  }

  /**
   * The JVM initializes this holder once, on first access from create(), so create() hands back
   * the same factory every time.
   */
  private abstract static class InstanceHolder {
    static final PerformanceFactory INSTANCE = new PerformanceFactory();
  }
}
