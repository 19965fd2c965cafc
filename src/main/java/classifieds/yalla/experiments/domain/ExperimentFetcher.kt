/*
 * Loads the experiment set on the Default dispatcher and wraps the result in an
 * ExperimentRegistry. The request names every value of the Experiment enum. If loading throws, the
 * error is written to the app log and passed to the issue tracker, and an empty registry is
 * returned, so callers get a registry instead of the exception.
 */
package classifieds.yalla.experiments.domain

import classifieds.yalla.domain.use_case.ExperimentIssueTracker
import classifieds.yalla.experiments.data.model.GetExperimentsRequest
import classifieds.yalla.experiments.domain.model.Experiment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.AppLogger
import app.experiments.ExperimentRegistry
import experiments.ExperimentsDataSource

class ExperimentFetcher(
    private val experimentsGetExperimentsUseCase: ExperimentsDataSource,
    private val trackExperimentsIssueUseCase: ExperimentIssueTracker,
) {
    suspend fun fetchExperiments(): ExperimentRegistry = withContext(Dispatchers.Default) {
        // Builds the request from component1() of each Experiment value, so all defined
        // experiments are requested in one call.
        val request = GetExperimentsRequest(Experiment.values().map { it.component1() })
        try {
            ExperimentRegistry(experimentsGetExperimentsUseCase.getExperiments(request))
        } catch (t: Throwable) {
            AppLogger.logThrowable(t)
            trackExperimentsIssueUseCase.logExperimentIssue(t)
            ExperimentRegistry(emptyList())
        }
    }
}
