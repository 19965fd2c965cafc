package perf.tracing;

import com.google.firebase.perf.FirebasePerformance;

import qb.c_2;
import qb.f_2;

public final class PerformanceTraceFactory implements c_2 {
  private final f_2 performanceProvider;

  public PerformanceTraceFactory(f_2 performanceProvider) {
    this.performanceProvider = performanceProvider;
  }

  public static PerformanceTraceFactory create(f_2 performanceProvider) {
    return new PerformanceTraceFactory(performanceProvider);
  }

  /**
   * Wraps the given FirebasePerformance directly; nothing is cached here.
   */
  public static FirebasePerformanceTracer createTracer(FirebasePerformance performance) {
    return new FirebasePerformanceTracer(performance);
  }

  @Override
  public FirebasePerformanceTracer get() {
    // Each get asks the provider again and builds a new tracer.
    return createTracer((FirebasePerformance) performanceProvider.get());
  }
}
