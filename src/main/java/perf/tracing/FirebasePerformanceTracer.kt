/*
 * Keeps at most one running Firebase Performance trace per name in a map. Starting a name first
 * stops any trace already running under that name, and reset stops every trace and empties the
 * map. Exceptions from the SDK are logged rather than thrown.
 */
package perf.tracing

import app.logging.AppLogger
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

class FirebasePerformanceTracer(
    private val firebasePerformance: FirebasePerformance
) : PerformanceTrace {

    private val traces = mutableMapOf<String, Trace>()

    override fun startTrace(name: String) {
        stopTrace(name)

        try {
            val localTrace = firebasePerformance.newTrace(name)
            localTrace.start()
            traces[name] = localTrace
        } catch (e: Exception) {
            AppLogger.logThrowable(e)
        }
    }

    override fun stopTrace(name: String) {
        val localTrace = traces[name]
        if (localTrace != null) {
            try {
                localTrace.stop()
                // The trace is removed only after stop succeeds, so a failed stop leaves it in the
                // map for a later stopTrace or reset.
                traces.remove(name)
            } catch (e: Exception) {
                AppLogger.logThrowable(e)
            }
        }
    }

    override fun reset() {
        traces.values.forEach { trace ->
            try {
                trace.stop()
            } catch (e: Exception) {
                AppLogger.logThrowable(e)
            }
        }
        traces.clear()
    }
}
