/*
 * Fetches the server state of every known experiment on the IO dispatcher, sending the component1
 * value of each Experiment constant as the request's slugs. A failed request is logged, passed to
 * the tracking use case and replaced by an empty ExperimentsResult, so the request's exception
 * does not reach the caller.
 */
package classifieds.yalla.features.experiments

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.experiments.entity.Experiment
import classifieds.yalla.features.experiments.entity.ExperimentsResult
import classifieds.yalla.features.tracking.domain.crashlytics.TrackExperimentsIssueUseCase
import classifieds.yalla.model3.GetExperimentsRequest
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLogger

internal class ExperimentFetcher(
    private val apiManagerType: APIManagerType,
    private val trackExperimentsIssueUseCase: TrackExperimentsIssueUseCase,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    suspend fun fetchExperiments(): ExperimentsResult {
        return withContext(coroutineDispatchers.io()) {
            val slugs = Experiment.values().map { it.component1() }
            val request = GetExperimentsRequest(slugs)
            runCatching {
                ExperimentsResult(apiManagerType.getExperiments(request))
            }.getOrElse {
                ErrorLogger.log(it)
                trackExperimentsIssueUseCase(it)
                ExperimentsResult(emptyList())
            }
        }
    }
}
