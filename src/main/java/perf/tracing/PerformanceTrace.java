/*
 * Contract for named traces: start and stop them by name, plus reset.
 */
package perf.tracing;

public interface PerformanceTrace {

    void startTrace(String traceName);

    void stopTrace(String traceName);

    void reset();
}
