package app.di3;

import com.google.firebase.perf.FirebasePerformance;

import qb.c_2;
import qb.e_2;

/**
 * Supplies FirebasePerformance and takes no inputs.
 */
public final class PerformanceFactory implements c_2<FirebasePerformance> {
  @Override
  public FirebasePerformance get() {
    return providePerformance();
  }

  public static PerformanceFactory create() {
    // Returns one shared factory, created when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static FirebasePerformance providePerformance() {
    return e_2.f(AppModule.INSTANCE.providePerformance());
  }

  private abstract static class InstanceHolder {
    static final PerformanceFactory INSTANCE = new PerformanceFactory();
  }
}
