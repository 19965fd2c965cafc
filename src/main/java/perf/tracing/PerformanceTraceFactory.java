/*
 * Dagger factory that wraps the FirebasePerformance from its provider in a new
 * FirebasePerformanceTracer on every get(). The static createTracer builds a tracer without a
 * factory instance.
 */
package perf.tracing;

import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PerformanceTraceFactory implements Factory {
  private final Provider performanceProvider;

  public PerformanceTraceFactory(Provider performanceProvider) {
    this.performanceProvider = performanceProvider;
  }

  public static PerformanceTraceFactory create(Provider performanceProvider) {
    return new PerformanceTraceFactory(performanceProvider);
  }

  public static FirebasePerformanceTracer createTracer(FirebasePerformance performance) {
    return new FirebasePerformanceTracer(performance);
  }

  @Override
  public FirebasePerformanceTracer get() {
    // The untyped provider's value is cast to FirebasePerformance, and a new tracer is made each
    // call, so any sharing must come from scoping elsewhere.
    return createTracer((FirebasePerformance) performanceProvider.get());
  }
}
